package com.velberio.supplementler.checkout;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.post;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.tablet.PaymentActivity;
import com.velberio.supplementler.user.aboutus.AboutUsDetailFragment;
import com.velberio.supplementler.user.aboutus.AboutUsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a tablet, the main screen hosts the screens that the basket and about us hand it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp-mdpi")
public class TabletTest {

    @After
    public void answersHandled() {
        settle();
    }

    @Test
    public void basketContinuesToPaymentAndAboutUsShowsItsTopics() {
        api().reset();
        post("ShoppingCart/AddProductToCart?productId=102&quantity=1");
        CheckoutFlow flow = new CheckoutFlow();
        flow.continueAddressStep();
        Intent next = shadowOf(flow.main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        View payment = Screens.started(Robolectric.buildActivity(PaymentActivity.class, next)).findViewById(android.R.id.content);
        await(() -> "Kredi / Banka Kartı".equals(text(payment, R.id.creditCartName)) && "699,90 TL".equals(text(payment, R.id.totalPrice)));

        flow.main.clickTab(3);
        top(flow.main, 3).getView().findViewById(R.id.layout_about_us).performClick();
        await(() -> top(flow.main, 3) instanceof AboutUsFragment && top(flow.main, 3).getView() != null);
        ListView topics = (ListView) top(flow.main, 3).getView();
        assertEquals(3, topics.getAdapter().getCount());
        topics.performItemClick(null, 1, 1);
        await(() -> top(flow.main, 3) instanceof AboutUsDetailFragment && top(flow.main, 3).getView() != null);
        assertEquals("Ürünlerimizi yalnızca üreticisinden ve yetkili dağıtıcısından alırız.",
                text(top(flow.main, 3).getView(), R.id.txt_contract).trim());
    }
}
