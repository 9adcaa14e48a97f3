/*
 * Compiles a vertex and fragment shader pair into a GL program and draws a textured quad as a
 * four-vertex triangle strip. The vertex shader is fixed at construction. init() must run with a
 * current GL context before draw(), which returns early until initialized is set. When externalOes
 * is true, init() rewrites both shaders to drop the texture transform and sample an ordinary 2D
 * texture. Subclasses hook in through onInitialized, onDrawArraysPre, onDrawEnd and onDestroy.
 */
package app.gl

import android.opengl.GLES20
import com.bumptech.glide.e
import java.nio.FloatBuffer
import kotlin.properties.Delegates

open class GlFilter(
    fragmentShader: String?,
    private val externalOes: Boolean
) {
    var vertexShader: String
    var fragmentShader: String?
    @JvmField
    var initialized: Boolean = false
    private var positionAttrib = 0
    private var texCoordAttrib = 0
    private var textureLocation = 0
    @JvmField
    var program = 0
    /**
     * Because of Delegates.notNull, reading mWidth or mHeight before setSize has run throws
     * IllegalStateException.
     */
    private var mWidth: Float by Delegates.notNull()
    private var mHeight: Float by Delegates.notNull()

    open fun onInitialized() {}
    open fun setSize(w: Float, h: Float) {
        mWidth = w
        mHeight = h
    }

    fun init() {
        if (externalOes) {
            // These replacements match exact text, including the newline. Any edit to the shader
            // literal in the init block must keep these strings, or the transform line stays in.
            vertexShader = vertexShader.replace("uniform mat4 textureTransform;\n", "").replace(
                "textureCoordinate = (textureTransform * inputTextureCoordinate).xy;",
                "textureCoordinate = inputTextureCoordinate.xy;"
            )
            // A null fragment shader fails here only when externalOes is true; the other path
            // passes it on unchanged.
            fragmentShader = fragmentShader!!.replace(
                "#extension GL_OES_EGL_image_external : require",
                ""
            ).replace("samplerExternalOES", "sampler2D")
        }
        val loadVertexShader = e.m0(GLES20.GL_VERTEX_SHADER, vertexShader)
        val loadFragmentShader = e.m0(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        val glCreateProgram = GLES20.glCreateProgram()
        // glCreateProgram returns 0 on failure, and the message appends the numeric GL error code.
        if (glCreateProgram == 0) {
            throw RuntimeException("Create Program Failed!" + GLES20.glGetError())
        }
        GLES20.glAttachShader(glCreateProgram, loadVertexShader)
        GLES20.glAttachShader(glCreateProgram, loadFragmentShader)
        GLES20.glLinkProgram(glCreateProgram)
        GLES20.glUseProgram(glCreateProgram)
        this.program = glCreateProgram
        positionAttrib = GLES20.glGetAttribLocation(glCreateProgram, "position")
        // Locations come back as -1 when the linked program lacks the named variable.
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture")
        texCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        GLES20.glGetUniformLocation(program, "textureTransform")
        initialized = true
        onInitialized()
    }

    fun draw(textureId: Int, glCubeBuffer: FloatBuffer, glTextureBuffer: FloatBuffer) {
        GLES20.glUseProgram(program)
        if (!initialized) return

        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionAttrib)
        // Each vertex is two tightly packed floats and four vertices are drawn, so each buffer
        // needs at least eight floats.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, glCubeBuffer)

        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(texCoordAttrib)
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer)

        // Passing -1 skips binding and leaves whatever texture is already bound on the active
        // unit.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(textureLocation, 0) //0对应GLES20.GL_TEXTURE0
        }

        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(positionAttrib)
        GLES20.glDisableVertexAttribArray(texCoordAttrib)
        onDrawEnd()
        // Unbinding comes after onDrawEnd, so that hook runs while the texture is still bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    open fun onDrawArraysPre() {}

    open fun onDrawEnd() {}

    open fun onDestroy() {}

    init {
        this.vertexShader =
            "attribute vec4 position;\n" + "attribute vec4 inputTextureCoordinate;\n" + " \n" + "uniform mat4 textureTransform;\n" + "varying vec2 textureCoordinate;\n" + " \n" + "void main()\n" + "{\n" + "    gl_Position = position;\n" + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n" + "}"
        this.fragmentShader = fragmentShader
    }
}
