/*
 * Opens one of PrivacyManager's two policy dialogs over the paywall activity when invoked,
 * choosing between them by index.
 */
package vip;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.renrafen.selvator.ui.vip.GoVipActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Link action of the paywall's policy text: index 0 shows the privacy policy, 1 the terms.
 */
public final class PolicyLinkAction implements Function0<Unit> {
    public final GoVipActivity activity;
    public final int index;

    public PolicyLinkAction(GoVipActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        // Only 0 picks the privacy policy, and every other index, not just 1, falls through to the
        // terms dialog.
        if (index == 0) {
            PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, null);
        } else {
            PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
        }
        return Unit.INSTANCE;
    }
}
