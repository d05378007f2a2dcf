/*
 * Pairs the view and presenter interfaces of the free-ride screen: getReferralCode is answered by
 * showReferralCode, and getReferralText by populateReferralText.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.data.entity.promo.Referral;
import com.telrotra.android.presentation.base.BaseView;

class FreeRideContract {

    interface View extends BaseView{
        void showReferralCode(String code);

        void populateReferralText(Referral referral);
    }

    interface Presenter {
        void getReferralCode();

        void getReferralText();
    }
}
