// Stand-in for Minecraft's AttributeModifiersComponent (net.minecraft.class_9285): an item's attribute modifier entries.
package net.minecraft;

import java.util.List;

public record class_9285(List<class_9287> comp_2393) {
    // AttributeModifiersComponent.Entry: an attribute, its modifier and the slot group it applies in.
    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }
}
