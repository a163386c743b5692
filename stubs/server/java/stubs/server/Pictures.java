package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Picture matching of the IR code backend: a picture's signature is its 16x12 grayscale
 * thumbnail, normalised to mean 0 and length 1; two pictures match when the correlation of their
 * signatures reaches MATCH. A scaled or re-encoded (JPEG) copy of a held picture scores about 1,
 * one cut by a tenth on each side still above 0.55; the held pictures score below 0.35 against
 * each other.
 */
final class Pictures {
    static final double MATCH = 0.5;
    private static final int W = 16;
    private static final int H = 12;
    private static final Map<String, double[]> HELD = new HashMap<>();

    private Pictures() {
    }

    /** The signature of a held picture (a data file), made once. */
    static synchronized double[] held(String name) throws IOException {
        double[] s = HELD.get(name);
        if (s == null) {
            s = signature(Store.bytes(name));
            if (s == null) throw new IOException("data file " + name + " is not an image");
            HELD.put(name, s);
        }
        return s;
    }

    /** Null when the bytes are no image ImageIO reads. */
    static double[] signature(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null || image.getWidth() < W || image.getHeight() < H) return null;
        double[] v = new double[W * H];
        for (int cy = 0; cy < H; cy++) {
            for (int cx = 0; cx < W; cx++) {
                int x0 = cx * image.getWidth() / W, x1 = (cx + 1) * image.getWidth() / W;
                int y0 = cy * image.getHeight() / H, y1 = (cy + 1) * image.getHeight() / H;
                double sum = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int rgb = image.getRGB(x, y);
                        sum += 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                    }
                }
                v[cy * W + cx] = sum / Math.max(1, (x1 - x0) * (y1 - y0));
            }
        }
        double mean = 0;
        for (double d : v) mean += d;
        mean /= v.length;
        double norm = 0;
        for (int i = 0; i < v.length; i++) {
            v[i] -= mean;
            norm += v[i] * v[i];
        }
        norm = Math.sqrt(norm);
        if (norm == 0) return v; // a flat picture matches nothing
        for (int i = 0; i < v.length; i++) v[i] /= norm;
        return v;
    }

    /** Correlation of two signatures, -1 to 1. */
    static double similarity(double[] a, double[] b) {
        double dot = 0;
        for (int i = 0; i < a.length; i++) dot += a[i] * b[i];
        return dot;
    }
}
