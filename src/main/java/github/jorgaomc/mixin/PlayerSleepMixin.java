/*
 * After a player wakes on the server during day time while having the effect registered as
 * ModEffects.LUCID_DREAMING_ID, schedules a server task that rolls one random float to choose a
 * reward. giveItemSafely delivers the item for both rewarding outcomes: it puts the item in the
 * inventory or drops it, syncs the client and then shows a message.
 */
package github.jorgaomc.mixin;

import github.jorgaomc.ModItems;
import github.jorgaomc.effect.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerSleepMixin {

    @Inject(method = "wakeUp(ZZ)V", at = @At("TAIL"))
    private void onWakeUp(boolean skipSleepTimer, boolean updateSleepingPlayers, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Só executar no servidor
        if (player.method_37908().method_8608()) {
            return;
        }

        // Verificar se é de dia
        long timeOfDay = player.method_37908().method_8532() % 24000L;
        // The time is reduced modulo 24000 to the point within the current day; 30000 becomes
        // 6000, which is below 12300, so it counts as day.
        boolean isDay = timeOfDay < 12300L;

        // Só aplicar se for de dia
        if (!isDay) {
            return;
        }

        // Verificar se o jogador tem o efeito de sonho lúcido
        boolean hasLucidDreaming = player.method_6088().keySet().stream()
                .anyMatch(effect -> class_7923.field_41174.method_10221(effect.comp_349()) != null &&
                        class_7923.field_41174.method_10221(effect.comp_349()).equals(ModEffects.LUCID_DREAMING_ID));

        if (hasLucidDreaming) {
            // Executar na thread do servidor
            player.method_37908().method_8503().execute(() -> {
                // The task runs after this method returns, so a player removed in the meantime
                // gets no roll.
                if (player == null || player.method_31481()) {
                    return;
                }

                class_5819 random = player.method_59922();
                // The float is in [0, 1): below 0.1 gives the feather, 0.1 up to 0.2 gives the
                // nightmare, and the other 80% gives nothing; 0.15 takes the nightmare branch.
                float chance = random.method_43057();

                // Sortear a recompensa do sonho
                if (chance < 0.1f) {
                    // Dar Lunar Feather (10% de chance)
                    giveItemSafely(player,
                            new class_1799(ModItems.LUNAR_FEATHER, 1),
                            "You had a very pleasant dream and found a Lunar Feather!");
                } else if (chance < 0.2f) {
                    // Dar Nightmare Essence e efeitos negativos (10% de chance)
                    // Aplicar efeitos negativos
                    player.method_6016(class_1294.field_5903);
                    // Both effects are removed first, so the re-added ones start from the
                    // durations and levels given here.
                    player.method_6016(class_1294.field_5920);
                    player.method_6092(new class_1293(class_1294.field_5903, 600, 1, false, true, true)); // 30s
                    player.method_6092(new class_1293(class_1294.field_5920, 200, 0, false, true, true)); // 10s
                    giveItemSafely(player,
                            new class_1799(ModItems.NIGHTMARE_ESSENCE, 1),
                            "You had a terrible nightmare and found a Nightmare Essence!");
                }
            });
        }
    }

    private void giveItemSafely(class_1657 player, class_1799 itemStack, String message) {
        // A failed insert drops the stack at the player instead, so the item is not lost when the
        // inventory is full.
        if (!player.method_31548().method_7394(itemStack)) {
            player.method_7328(itemStack, false);
        }

        // Sincronizar inventário com o cliente
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_31548().method_5431();
            serverPlayer.field_7512.method_7623();
        }

        // The true flag sends the text as an overlay rather than as a chat line.
        player.method_7353(class_2561.method_43470(message), true);
    }
}
