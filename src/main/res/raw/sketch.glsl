precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform float strength;

void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec3 w = vec3(0.299, 0.587, 0.114);
    float l = dot(c.rgb, w);
    float blur = (dot(texture2D(inputImageTexture, textureCoordinate + singleStepOffset).rgb, w)
                + dot(texture2D(inputImageTexture, textureCoordinate - singleStepOffset).rgb, w)) * 0.5;
    float v = clamp(1.0 - (blur - l) * (1.0 + strength * 8.0), 0.0, 1.0);
    gl_FragColor = vec4(vec3(v), c.a);
}
