/*
 * Holds a TensorFlow Lite data type for image data, passing a check that only UINT8 or FLOAT32
 * satisfies at construction; tensorBuffer starts null.
 */
package imageio;

import com.bumptech.glide.d_2;

import org.bouncycastle.cms.v_2;
import org.tensorflow.lite.DataType;

public final class TensorImage {

    public final DataType dataType;

    public v_2 tensorBuffer = null;

    public TensorImage(DataType dataType) {
        d_2.o(dataType == DataType.UINT8 || dataType == DataType.FLOAT32, "Illegal data type for TensorImage: Only FLOAT32 and UINT8 are accepted");
        this.dataType = dataType;
    }
}
