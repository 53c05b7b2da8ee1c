// Stand-in for Minecraft's VoxelShape (net.minecraft.class_265): a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() {
        // The boxes come back exactly as they were added, overlaps included; the game's
        // getBoundingBoxes rebuilds them from the shape's voxels, so boxes that touch can come
        // back merged into one.
        return boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public void method_1089(class_259.class_260 consumer) {
        for (class_238 b : boxes) {
            consumer.consume(b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324);
        }
    }

    public class_265 method_1096(double x, double y, double z) {
        List<class_238> moved = new ArrayList<>();
        for (class_238 b : boxes) {
            moved.add(b.method_989(x, y, z));
        }
        return new class_265(moved);
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (class_238 b : boxes) {
            minX = Math.min(minX, b.field_1323);
            minY = Math.min(minY, b.field_1322);
            minZ = Math.min(minZ, b.field_1321);
            maxX = Math.max(maxX, b.field_1320);
            maxY = Math.max(maxY, b.field_1325);
            maxZ = Math.max(maxZ, b.field_1324);
        }
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // True when the boxes together fill the whole unit cube.
    public boolean coversFullCube() {
        List<double[]> cells = new ArrayList<>();
        for (class_238 b : boxes) {
            cells.add(new double[]{b.field_1323, b.field_1320, b.field_1322, b.field_1325, b.field_1321, b.field_1324});
        }
        return covers(cells, 3, 0, 1);
    }

    // True when the boxes touching the given face cover the square [min, max] of that face.
    public boolean coversFace(class_2350 face, double min, double max) {
        List<double[]> rects = new ArrayList<>();
        for (class_238 b : boxes) {
            double[] r = switch (face) {
                case field_11033 -> b.field_1322 <= 1e-7 ? new double[]{b.field_1323, b.field_1320, b.field_1321, b.field_1324} : null;
                case field_11036 -> b.field_1325 >= 1 - 1e-7 ? new double[]{b.field_1323, b.field_1320, b.field_1321, b.field_1324} : null;
                case field_11043 -> b.field_1321 <= 1e-7 ? new double[]{b.field_1323, b.field_1320, b.field_1322, b.field_1325} : null;
                case field_11035 -> b.field_1324 >= 1 - 1e-7 ? new double[]{b.field_1323, b.field_1320, b.field_1322, b.field_1325} : null;
                case field_11039 -> b.field_1323 <= 1e-7 ? new double[]{b.field_1322, b.field_1325, b.field_1321, b.field_1324} : null;
                case field_11034 -> b.field_1320 >= 1 - 1e-7 ? new double[]{b.field_1322, b.field_1325, b.field_1321, b.field_1324} : null;
            };
            if (r != null) {
                rects.add(r);
            }
        }
        return covers(rects, 2, min, max);
    }

    // Each item holds (min, max) pairs per dimension; checks the region [lo, hi]^dims is filled.
    private static boolean covers(List<double[]> items, int dims, double lo, double hi) {
        List<double[]> cuts = new ArrayList<>();
        for (int d = 0; d < dims; d++) {
            TreeSet<Double> set = new TreeSet<>();
            set.add(lo);
            set.add(hi);
            for (double[] it : items) {
                set.add(Math.max(lo, Math.min(hi, it[2 * d])));
                set.add(Math.max(lo, Math.min(hi, it[2 * d + 1])));
            }
            cuts.add(set.stream().mapToDouble(Double::doubleValue).toArray());
        }
        return coversCells(items, cuts, dims, new double[dims], 0);
    }

    private static boolean coversCells(List<double[]> items, List<double[]> cuts, int dims, double[] mid, int d) {
        if (d == dims) {
            for (double[] it : items) {
                boolean inside = true;
                for (int k = 0; k < dims && inside; k++) {
                    inside = mid[k] > it[2 * k] && mid[k] < it[2 * k + 1];
                }
                if (inside) {
                    return true;
                }
            }
            return false;
        }
        double[] c = cuts.get(d);
        for (int i = 0; i + 1 < c.length; i++) {
            if (c[i + 1] - c[i] < 1e-9) {
                continue;
            }
            mid[d] = (c[i] + c[i + 1]) / 2;
            if (!coversCells(items, cuts, dims, mid, d + 1)) {
                return false;
            }
        }
        return true;
    }
}
