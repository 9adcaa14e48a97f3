package com.renrafen.cropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Document crop helpers. Points always come in the order top-left, top-right, bottom-right,
 * bottom-left.
 *
 * Edge detection here is a stand-in: the on-device detector is not part of this project, so
 * detectPoints answers the image's own four corners. The perspective crop is real.
 */
public final class SmartCropper {
    private SmartCropper() {
    }

    /** The document's corners in the bitmap; the stand-in answers the bitmap's corners. */
    public static Point[] detectPoints(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }

    /** Four non-null points. */
    public static boolean checkPoints(Point[] points) {
        return points != null && points.length == 4
                && points[0] != null && points[1] != null && points[2] != null && points[3] != null;
    }

    /** Scales points from a srcWidth x srcHeight image to a dstWidth x dstHeight one; null stays null. */
    public static Point[] scalePoints(Point[] points, float srcWidth, float srcHeight, float dstWidth, float dstHeight) {
        if (!checkPoints(points) || srcWidth <= 0 || srcHeight <= 0) {
            return points;
        }
        float scaleX = dstWidth / srcWidth;
        float scaleY = dstHeight / srcHeight;
        Point[] scaled = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = new Point(Math.round(points[i].x * scaleX), Math.round(points[i].y * scaleY));
        }
        return scaled;
    }

    /**
     * Points from an array holding x0, y0 ... x3, y3 measured on a srcWidth x srcHeight image,
     * scaled to dstWidth x dstHeight.
     */
    public static Point[] pointsFromArray(int[] coords, int srcWidth, int srcHeight, float dstWidth, float dstHeight) {
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            points[i] = new Point(coords[i * 2], coords[i * 2 + 1]);
        }
        return scalePoints(points, srcWidth, srcHeight, dstWidth, dstHeight);
    }

    private static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Cuts the quadrilateral out of the bitmap and straightens it into a rectangle as wide as its
     * longer horizontal edge and as tall as its longer vertical edge.
     */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        if (!checkPoints(points)) {
            throw new IllegalArgumentException("crop needs four points");
        }
        Point topLeft = points[0];
        Point topRight = points[1];
        Point bottomRight = points[2];
        Point bottomLeft = points[3];
        int width = Math.max(1, Math.round(Math.max(distance(topLeft, topRight), distance(bottomLeft, bottomRight))));
        int height = Math.max(1, Math.round(Math.max(distance(topLeft, bottomLeft), distance(topRight, bottomRight))));
        float[] src = {topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            throw new IllegalArgumentException("crop points do not form a quadrilateral");
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }
}
