precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform float params;

void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec4 s = texture2D(inputImageTexture, textureCoordinate + singleStepOffset)
           + texture2D(inputImageTexture, textureCoordinate - singleStepOffset)
           + texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, -singleStepOffset.y))
           + texture2D(inputImageTexture, textureCoordinate + vec2(-singleStepOffset.x, singleStepOffset.y));
    gl_FragColor = vec4(mix(c.rgb, s.rgb * 0.25, 0.5 - params * 0.5), c.a);
}
