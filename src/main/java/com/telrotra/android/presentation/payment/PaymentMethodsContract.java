/*
 * Package-private view and presenter pair for a payment methods screen: the presenter refreshes
 * the balance or the wallet, and the view receives the updated user and a refreshing flag.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseView;

public class PaymentMethodsContract {
   interface View extends BaseView{
       void updateBalance(UserQuery user);
       void setRefreshing(boolean refreshing);
   }

   interface Presenter{
       void refreshBalance(boolean resetActiveFilter, boolean resetPackages);
       void refreshWallet(double refilledAmount);

   }
}
