package github.jorgaomc.mixin;

import github.jorgaomc.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets a DREAM_STRING stack satisfy any ingredient that accepts plain String, so recipes need no
 * separate entries for it.
 */
@Mixin(class_1856.class)
public class IngredientMixin {

    /**
     * Runs after the normal test so a real match is never overridden; it only turns a false result
     * into true.
     */
    @Inject(method = "test", at = @At("RETURN"), cancellable = true)
    private void onTest(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        // Apenas processar se ainda não passou no teste normal
        if (cir.getReturnValue()) {
            return; // Já passou no teste normal
        }

        // Verificar se o item é DREAM_STRING e se matcheia com String normal
        class_1792 item = itemStack.method_7909();
        if (item == ModItems.DREAM_STRING) {
            // Criar um ItemStack de String e testar
            class_1799 stringStack = new class_1799(class_1802.field_8276);
            // This recursive test uses a String stack, so it cannot re-enter the DREAM_STRING
            // branch.
            boolean matchesString = ((class_1856)(Object)this).method_8093(stringStack);

            if (matchesString) {
                cir.setReturnValue(true);
            }
        }
    }
}
