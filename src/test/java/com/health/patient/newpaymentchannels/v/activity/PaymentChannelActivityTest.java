package com.health.patient.newpaymentchannels.v.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/**
 * The pay channels of an order as the payment screen starts them (deal_src, card_id, cost): the
 * card balance is refused for an order that costs more than it holds, and a failed channel query is
 * shown and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aBalanceBelowTheCostIsRefusedAndAFailedQueryIsShown() throws Exception {
        PaymentChannelActivity activity = Robolectric.buildActivity(PaymentChannelActivity.class,
                channels("3")).setup().get();
        ListView channels = (ListView) activity.findViewById(R.id.counseling_price_settings_view);
        Backend.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        View card = channels.getAdapter().getView(0, null, channels);
        // The intent's cost of 25.00 is above what card c-7 holds, so tapping the card row only
        // toasts and the screen stays open.
        channels.performItemClick(card, 0, 0);
        assertEquals(activity.getString(R.string.toast_balance), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With deal_src "99" the channel query fails. The screen shows an error containing "99"
        // and closes itself.
        PaymentChannelActivity failed = Robolectric.buildActivity(PaymentChannelActivity.class,
                channels("99")).setup().get();
        // Finishing happens after the failed reply arrives, so it is waited for rather than
        // asserted at once.
        Backend.waitFor(failed::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("99"));
    }

    /**
     * Card and cost are the same in every case; only deal_src varies.
     */
    private static Intent channels(String dealSrc) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentChannelActivity.class)
                .putExtra("deal_src", dealSrc).putExtra("card_id", "c-7").putExtra("cost", "25.00");
    }
}
