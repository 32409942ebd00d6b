package com.velberio.supplementler.user;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.user.bankinfo.BankInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account tab against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SuppMainActivity main;
    private View page;

    @Before
    public void openAccountTab() {
        api().reset();
        main = launchMain();
        main.clickTab(3);
        idle();
        page = top(main, 3).getView();
    }

    @After
    public void answersHandled() {
        settle();
    }

    private String infoTitle() {
        return text(page.findViewById(R.id.layout_info), R.id.txt_title);
    }

    @Test
    public void guestLogsInAndOutFromTheAccountPage() {
        assertEquals("Giriş Yap", infoTitle());
        assertEquals(View.GONE, page.findViewById(R.id.layout_exit).getVisibility());

        page.findViewById(R.id.layout_info).performClick();
        idle();
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog")).getView();
        ((EditText) sheet.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("Sifre123");
        sheet.findViewById(R.id.loginButton).performClick();
        await(() -> "Ayşe Yılmaz".equals(infoTitle()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_exit).getVisibility());

        page.findViewById(R.id.layout_exit).performClick();
        assertEquals("Giriş Yap", infoTitle());
        assertEquals(View.GONE, page.findViewById(R.id.layout_exit).getVisibility());
    }

    @Test
    public void bankInfoExpandsOneBankAtATime() {
        page.findViewById(R.id.layout_bank_info).performClick();
        await(() -> top(main, 3) instanceof BankInfoFragment && top(main, 3).getView() != null);
        RecyclerView banks = top(main, 3).getView().findViewById(R.id.list_bank_info);
        await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() >= 2);
        assertEquals("Anadolu Bankası", text(row(banks, 0), R.id.txt_bank));

        row(banks, 1).findViewById(R.id.layout_bank_name).performClick();
        idle();
        assertEquals(View.GONE, row(banks, 0).findViewById(R.id.layout_bank_info_detail).getVisibility());
        assertEquals(View.VISIBLE, row(banks, 1).findViewById(R.id.layout_bank_info_detail).getVisibility());
        row(banks, 0).findViewById(R.id.layout_bank_name).performClick();
        idle();
        assertEquals(View.VISIBLE, row(banks, 0).findViewById(R.id.layout_bank_info_detail).getVisibility());
        assertEquals(View.GONE, row(banks, 1).findViewById(R.id.layout_bank_info_detail).getVisibility());
    }

    @Test
    public void userContractOpensItsText() {
        page.findViewById(R.id.layout_user_contract).performClick();
        await(() -> top(main, 3) instanceof UserContractFragment && top(main, 3).getView() != null);
        await(() -> text(top(main, 3).getView(), R.id.txt_contract).startsWith("Üyelik sözleşmesi"));
    }
}
