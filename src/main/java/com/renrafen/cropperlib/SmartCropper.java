package com.renrafen.cropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

/**
 * Document crop helpers. Points always come in the order top-left, top-right, bottom-right,
 * bottom-left.
 *
 * Edge detection hands on to OpenCV (org.openpnp:opencv, whose jar holds the native library).
 */
public final class SmartCropper {
    /** A document covers at least this part of the image. */
    private static final double MIN_AREA_PART = 0.2;

    private static boolean openCvLoaded;

    private SmartCropper() {
    }

    private static synchronized void loadOpenCv() {
        if (!openCvLoaded) {
            nu.pattern.OpenCV.loadLocally();
            openCvLoaded = true;
        }
    }

    /**
     * The document's corners in the bitmap: the largest convex four-cornered outline that covers
     * a fair part of it (grey, blur, Canny, contours, polygon), or null when there is none.
     */
    public static Point[] detectPoints(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        loadOpenCv();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            grey[i] = (byte) ((299 * ((color >> 16) & 0xff) + 587 * ((color >> 8) & 0xff) + 114 * (color & 0xff)) / 1000);
        }
        Mat edges = new Mat(height, width, CvType.CV_8UC1);
        edges.put(0, 0, grey);
        Imgproc.GaussianBlur(edges, edges, new Size(5, 5), 0);
        Imgproc.Canny(edges, edges, 50, 150);
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        edges.release();
        hierarchy.release();
        double bestArea = MIN_AREA_PART * width * height;
        org.opencv.core.Point[] best = null;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f polygon = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, polygon, 0.02 * Imgproc.arcLength(curve, true), true);
            org.opencv.core.Point[] corners = polygon.toArray();
            if (corners.length == 4) {
                double area = Math.abs(Imgproc.contourArea(polygon));
                MatOfPoint quad = new MatOfPoint(corners);
                if (area > bestArea && Imgproc.isContourConvex(quad)) {
                    bestArea = area;
                    best = corners;
                }
                quad.release();
            }
            curve.release();
            polygon.release();
            contour.release();
        }
        return best == null ? null : orderCorners(best);
    }

    /** Top-left has the smallest x + y, bottom-right the largest; top-right the largest x - y. */
    private static Point[] orderCorners(org.opencv.core.Point[] corners) {
        Point[] ordered = new Point[4];
        for (org.opencv.core.Point corner : corners) {
            Point point = new Point((int) Math.round(corner.x), (int) Math.round(corner.y));
            if (ordered[0] == null) {
                ordered[0] = ordered[1] = ordered[2] = ordered[3] = point;
            }
            if (point.x + point.y < ordered[0].x + ordered[0].y) {
                ordered[0] = point;
            }
            if (point.x - point.y > ordered[1].x - ordered[1].y) {
                ordered[1] = point;
            }
            if (point.x + point.y > ordered[2].x + ordered[2].y) {
                ordered[2] = point;
            }
            if (point.x - point.y < ordered[3].x - ordered[3].y) {
                ordered[3] = point;
            }
        }
        return ordered;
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
