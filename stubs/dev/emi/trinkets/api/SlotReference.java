// Stand-in for Trinkets' SlotReference: which trinket slot (group/name) and index an item is worn in.
package dev.emi.trinkets.api;

public record SlotReference(String group, String name, int index) {
}
