precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform float strength;

void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    float gx = length(texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, 0.0)).rgb
             - texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, 0.0)).rgb);
    float gy = length(texture2D(inputImageTexture, textureCoordinate + vec2(0.0, singleStepOffset.y)).rgb
             - texture2D(inputImageTexture, textureCoordinate - vec2(0.0, singleStepOffset.y)).rgb);
    float edge = clamp((gx + gy) * strength * 4.0, 0.0, 1.0);
    vec3 posterized = floor(c.rgb * 6.0) / 6.0;
    gl_FragColor = vec4(mix(posterized, vec3(0.1), edge), c.a);
}
