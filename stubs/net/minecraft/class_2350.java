// Stand-in for Minecraft's Direction (net.minecraft.class_2350), with its Axis (class_2351).
package net.minecraft;

public enum class_2350 {
    field_11033("down", 1, -1, class_2351.field_11052, 0, -1, 0),
    field_11036("up", 0, -1, class_2351.field_11052, 0, 1, 0),
    field_11043("north", 3, 2, class_2351.field_11051, 0, 0, -1),
    field_11035("south", 2, 0, class_2351.field_11051, 0, 0, 1),
    field_11039("west", 5, 1, class_2351.field_11048, -1, 0, 0),
    field_11034("east", 4, 3, class_2351.field_11048, 1, 0, 0);

    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    private final String name;
    private final int idOpposite;
    private final int idHorizontal;
    private final class_2351 axis;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int idOpposite, int idHorizontal, class_2351 axis, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.idOpposite = idOpposite;
        this.idHorizontal = idHorizontal;
        this.axis = axis;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public static class_2350 method_10139(int horizontalId) {
        return HORIZONTAL[Math.floorMod(horizontalId, 4)];
    }

    public class_2350 method_10153() {
        return values()[idOpposite];
    }

    public int method_10161() {
        return idHorizontal;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10164() {
        return offsetY;
    }

    public int method_10165() {
        return offsetZ;
    }

    public class_2350 method_10170() {
        if (idHorizontal < 0) {
            throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
        return method_10139(idHorizontal + 1);
    }

    public class_2350 method_10160() {
        if (idHorizontal < 0) {
            throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
        return method_10139(idHorizontal + 3);
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_2351 {
        field_11048,
        field_11052,
        field_11051;

        public boolean method_10179() {
            return this != field_11052;
        }
    }
}
