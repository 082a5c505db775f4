/*
 * Routes targeting decisions for defender entities through DefenderCombatRules by injecting into
 * three game types. Two HEAD hooks cancel a target-setting call whenever shouldBlockTarget returns
 * true, and one hook replaces a boolean check with canAttackTarget. The class_5354 hooks skip one
 * method and append an engagement step to another. Hooks guarded by isDefender leave every other
 * entity on the unmodified path.
 */
package ic.strandedsoldiers.mixin;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.entity.DefenderCombatRules;
import ic.strandedsoldiers.versioned.VersionedDefenderAi;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_5136;
import net.minecraft.class_5354;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class DefenderTargetingMixin {
    private DefenderTargetingMixin() {}

    @Mixin(class_1308.class)
    public abstract static class MobTargetFilter {
        @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
        private void stranded_soldiers$filterDefenderTarget(class_1309 target, CallbackInfo ci) {
            // The double cast through Object is needed because the mixin class is not a subtype of
            // class_1308 at compile time; at runtime this is the instance being patched.
            class_1308 self = (class_1308) (Object) this;
            if (DefenderCombatRules.shouldBlockTarget(self, target)) {
                ci.cancel();
            }
        }
    }

    @Mixin(class_5136.class)
    public abstract static class ZoglinTargetFilter {
        @Inject(method = "method_26936", at = @At("HEAD"), cancellable = true)
        private void stranded_soldiers$filterDefenderBrainTarget(class_3218 level, class_1309 target,
                                                                CallbackInfoReturnable<Boolean> cir) {
            class_5136 self = (class_5136) (Object) this;
            // Returning without setting a value lets the original method run, so non-defenders
            // keep their stock result.
            if (!DefenderCombatRules.isDefender(self)) {
                return;
            }
            // Setting the return value on a cancellable callback ends the original method here, so
            // for defenders canAttackTarget alone decides, whether true or false.
            cir.setReturnValue(DefenderCombatRules.canAttackTarget(self, target));
        }

        @Inject(method = "method_26938", at = @At("HEAD"), cancellable = true)
        private void stranded_soldiers$filterDefenderAttackTarget(class_1309 target, CallbackInfo ci) {
            class_5136 self = (class_5136) (Object) this;
            if (DefenderCombatRules.shouldBlockTarget(self, target)) {
                ci.cancel();
            }
        }
    }

    @Mixin(class_5354.class)
    public interface NeutralMobDefenderMixin {
        @Inject(method = "method_29516", at = @At("HEAD"), cancellable = true)
        private void stranded_soldiers$defenderNoForgive(class_3218 level, class_1657 player, CallbackInfo ci) {
            // The instanceof pattern is required because class_5354 is an interface whose
            // implementers need not extend class_1308; for a defender the whole original call is
            // skipped.
            if (this instanceof class_1308 mob && DefenderCombatRules.isDefender(mob)) {
                ci.cancel();
            }
        }

        /**
         * TAIL runs after the original body has finished, and encounterRadius is read from CONFIG
         * on each call, so a changed config value applies on the next call.
         */
        @Inject(method = "method_29510", at = @At("TAIL"))
        private void stranded_soldiers$tickDefenderEngagement(class_3218 level, boolean alertOthers, CallbackInfo ci) {
            if (this instanceof class_1308 mob && DefenderCombatRules.isDefender(mob)) {
                VersionedDefenderAi.tickDefenderEngagement(
                        level,
                        mob,
                        StrandedSoldiersMod.CONFIG.encounterRadius
                );
            }
        }
    }

}
