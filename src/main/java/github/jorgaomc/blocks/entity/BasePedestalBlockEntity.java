/*
 * Holds one item slot and a set of player UUIDs for a pedestal, and saves both to NBT. Each slot
 * change through method_5447 or method_5448 marks the entity dirty and, on the server, sends a
 * block update so clients resync through the packet from method_38235. Empty slots are saved as a
 * tagged placeholder stack that loading turns back into empty, and the UUID set is saved as
 * numbered keys plus a count. Subclasses decide in handleSpecialAction what a held stack does, and
 * DualPedestalBlockEntity uses hasPlayerUsed and markPlayerUsed to refuse a second use by the same
 * player.
 */
package github.jorgaomc.blocks.entity;

import github.jorgaomc.component.ModDataComponentTypes;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3902;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public abstract class BasePedestalBlockEntity extends class_2586 implements ImplementedInventory {
    /**
     * A fixed-size list of one slot that starts as the empty stack.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);
    protected Set<UUID> usedByPlayers = new HashSet<>();

    public BasePedestalBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            // The same state is passed as old and new; flag 3 combines neighbour notification (1)
            // and sending to clients (2), which is what triggers the update packet.
            this.field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public boolean hasPlayerUsed(class_1657 player) {
        return usedByPlayers.contains(player.method_5667());
    }

    public void markPlayerUsed(class_1657 player) {
        // Adding a UUID that is already present leaves the set unchanged, but the entity is still
        // marked dirty.
        usedByPlayers.add(player.method_5667());
        method_5431();
    }

    @Override
    public void method_5448() {
        inventory.clear();
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public abstract boolean handleSpecialAction(class_1657 player, class_1799 heldStack);

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);

        // A copy is filled instead of the live inventory, so the placeholders never enter the real
        // slots.
        class_2371<class_1799> tempInventory = class_2371.method_10213(inventory.size(), class_1799.field_8037);
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            if (stack.method_7960()) {
                class_1799 dummyItem = new class_1799(class_1802.field_8077);
                dummyItem = dummyItem.method_46651(1);

                dummyItem.method_57379(ModDataComponentTypes.PEDESTAL_DUMMY_ITEM, class_3902.field_17274);
                tempInventory.set(i, dummyItem);

            } else {
                tempInventory.set(i, stack);
            }
        }

        class_1262.method_5426(nbt, tempInventory, registryLookup);

        class_2487 usedPlayersNbt = new class_2487();
        int i = 0;
        for (UUID uuid : usedByPlayers) {
            // Keys start at player_0; with two UUIDs the compound holds player_0, player_1 and
            // count 2, in whatever order the HashSet yields them.
            usedPlayersNbt.method_25927("player_" + i, uuid);
            i++;
        }
        usedPlayersNbt.method_10569("count", i);
        nbt.method_10566("used_players", usedPlayersNbt);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);

        // Placeholder stacks, found by the dummy component, are turned back into empty slots here;
        // a real barrier stays.
        class_1262.method_5429(nbt, inventory, registryLookup);
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            if (!stack.method_7960()) {
                if (stack.method_57826(ModDataComponentTypes.PEDESTAL_DUMMY_ITEM)) {
                    inventory.set(i, class_1799.field_8037);
                }
            }
        }

        // The set is cleared first so that a reload replaces earlier entries instead of merging
        // with them; without a used_players compound the set stays empty.
        usedByPlayers.clear();
        if (nbt.method_10545("used_players")) {
            class_2487 usedPlayersNbt = nbt.method_10562("used_players");
            int count = usedPlayersNbt.method_10550("count");
            for (int i = 0; i < count; i++) {
                usedByPlayers.add(usedPlayersNbt.method_25926("player_" + i));
            }
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * Chunk-load data is the full compound from method_38244, so clients receive the slot and
     * used-player data as well.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }
}
