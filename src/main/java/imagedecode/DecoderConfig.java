/*
 * Static helpers that each set one option on a given ImageDecoder: a software or hardware
 * allocator, or a low-RAM memory policy. They can be combined on the same decoder.
 */
package imagedecode;

import android.graphics.ImageDecoder;

public abstract class DecoderConfig {
    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
