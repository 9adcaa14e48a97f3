// Stand-in for the camera device (see StubCameraConfigProvider): the image readers CameraX's use
// cases read from, filled by the stub camera instead of a camera stream.
package camerastub;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

final class StubImageReader implements ImageReaderProxy {
    /** Every open reader; the camera looks its targets up here. */
    static final List<StubImageReader> OPEN = new CopyOnWriteArrayList<>();

    static final ImageReaderProxyProvider PROVIDER = (width, height, format, maxImages, usage) -> {
        StubImageReader reader = new StubImageReader(width, height, format, maxImages);
        OPEN.add(reader);
        return reader;
    };

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    /**
     * A SurfaceTexture backs this surface, so anything rendered into it never reaches the reader.
     * Images come only from emit, unlike a platform ImageReader.
     */
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private final ArrayDeque<ImageProxy> queue = new ArrayDeque<>();
    private int acquired;
    private OnImageAvailableListener listener;
    private Executor executor;

    private StubImageReader(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    /** Queues a frame of the stub image, unless every buffer is taken; tagBundle marks a capture. */
    void emit(StubImage image, TagBundle tagBundle) {
        OnImageAvailableListener target;
        Executor targetExecutor;
        synchronized (this) {
            // A full reader drops the new frame silently, whereas a platform ImageReader throws
            // IllegalStateException from acquire once maxImages are held.
            if (queue.size() + acquired >= maxImages) {
                return;
            }
            ByteBuffer[] planes = format == ImageFormat.JPEG
                    ? new ByteBuffer[]{ByteBuffer.wrap(image.jpeg(width, height))}
                    : image.yuv(width, height);
            queue.add(new Frame(planes, tagBundle == null ? TagBundle.emptyBundle() : tagBundle, System.nanoTime()));
            target = listener;
            targetExecutor = executor;
        }
        if (target != null) {
            targetExecutor.execute(() -> target.onImageAvailable(this));
        }
    }

    boolean owns(Surface other) {
        return surface == other;
    }

    int format() {
        return format;
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        ImageProxy latest = null;
        while (!queue.isEmpty()) {
            latest = queue.poll();
        }
        if (latest != null) {
            acquired++;
        }
        return latest;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        ImageProxy next = queue.poll();
        if (next != null) {
            acquired++;
        }
        return next;
    }

    @Override
    public synchronized void close() {
        OPEN.remove(this);
        queue.clear();
        surface.release();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }

    /** One frame: its planes, and the tag and time CameraX matches it by. */
    private final class Frame implements ImageProxy, ImageInfo {
        private final PlaneProxy[] planes;
        private final TagBundle tagBundle;
        private final long timestamp;
        private Rect cropRect = new Rect(0, 0, width, height);
        private boolean closed;

        Frame(ByteBuffer[] buffers, TagBundle tagBundle, long timestamp) {
            this.tagBundle = tagBundle;
            this.timestamp = timestamp;
            planes = new PlaneProxy[buffers.length];
            for (int i = 0; i < buffers.length; i++) {
                ByteBuffer buffer = buffers[i];
                // Planar 4:2:0 with pixel stride 1. For a width of 640, Y has row stride 640 and U
                // and V have 320. JPEG planes report stride 0.
                int rowStride = format == ImageFormat.JPEG ? 0 : (i == 0 ? width : width / 2);
                planes[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return rowStride;
                    }

                    @Override
                    public int getPixelStride() {
                        return format == ImageFormat.JPEG ? 0 : 1;
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return buffer;
                    }
                };
            }
        }

        @Override
        public void close() {
            synchronized (StubImageReader.this) {
                if (!closed) {
                    closed = true;
                    // Closing twice, or through the Image view, frees one buffer only once.
                    acquired = Math.max(0, acquired - 1);
                }
            }
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect == null ? new Rect(0, 0, width, height) : new Rect(rect);
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return mediaImage;
        }

        /** The same frame as a platform Image, for analyzers that read one. */
        private final Image mediaImage = new Image() {
            @Override
            public int getFormat() {
                return format;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public Rect getCropRect() {
                return new Rect(cropRect);
            }

            @Override
            public int getTransform() {
                // Transform and scaling mode are fixed at 0.
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                Plane[] result = new Plane[planes.length];
                for (int i = 0; i < planes.length; i++) {
                    PlaneProxy plane = planes[i];
                    result[i] = new Plane() {
                        @Override
                        public int getRowStride() {
                            return plane.getRowStride();
                        }

                        @Override
                        public int getPixelStride() {
                            return plane.getPixelStride();
                        }

                        @Override
                        public ByteBuffer getBuffer() {
                            return plane.getBuffer();
                        }
                    };
                }
                return result;
            }

            @Override
            public void close() {
                Frame.this.close();
            }
        };

        @Override
        public TagBundle getTagBundle() {
            return tagBundle;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getRotationDegrees() {
            // Rotation is always 0 and the Exif orientation is always 0, whatever the device
            // orientation.
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder builder) {
            builder.setOrientationDegrees(0);
        }
    }
}
