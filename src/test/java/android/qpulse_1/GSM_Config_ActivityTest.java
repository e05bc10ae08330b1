/*
 * Covers GSM_Config_Activity, which edits the stored number, password and max film of a GSM row
 * and sends test and password-change SMS. A save goes ahead only when the verify field holds
 * "Admin" and max film is a readable int. A confirm dialog then writes the row, and the screen
 * reads the row back on its next start.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Test;

public class GSM_Config_ActivityTest extends AppTest {

    /**
     * Max film starts at 0, so the 48 checked later can only come from the form.
     */
    GSM_Config_Activity startConfig(String password, String phone) {
        int id = insertRow("GSM", password, phone, 0);
        return start(GSM_Config_Activity.class, new Intent().putExtra("DBI", id));
    }

    @Test
    public void numberPasswordAndMaxFilmAreSavedBehindTheVerifyWord() {
        GSM_Config_Activity config = startConfig("", "");
        type(config, R.id.editText_Number_sms_id2, "0912345");
        type(config, R.id.editText_passWord_sms_id2, "5555");
        type(config, R.id.editText_maxfilm_sms_id, "48");
        type(config, R.id.editText_verify_sms_id2, "adm");
        click(config, R.id.button14);
        // The wrong verify word is refused even though every other field holds a valid value.
        assertEquals("Verify_Error", toast());
        type(config, R.id.editText_verify_sms_id2, "Admin");
        type(config, R.id.editText_maxfilm_sms_id, "");
        click(config, R.id.button14);
        assertEquals("لطفا  تعداد فیلمهای دستگاه را وارد کنید Max Film", toast());
        // The refused save left the row alone, so the stored number is still empty.
        assertEquals("", row(config.db_index).getStr2());
        // A value past the int range gets the same refusal as an empty one, and no confirm dialog
        // opens.
        type(config, R.id.editText_maxfilm_sms_id, "99999999999");
        click(config, R.id.button14);
        assertEquals("لطفا  تعداد فیلمهای دستگاه را وارد کنید Max Film", toast());
        assertNull(dialog());

        type(config, R.id.editText_maxfilm_sms_id, "48");
        click(config, R.id.button14);
        // The row changes only after the dialog's positive button.
        ok();
        ZDB row = row(config.db_index);
        assertEquals("0912345", row.getStr2());
        assertEquals("5555", row.getStr0());
        assertEquals(48, row.getDat20());
        GSM_Config_Activity again = start(GSM_Config_Activity.class, new Intent().putExtra("DBI", config.db_index));
        // The reopened screen fills its max film field from dat20.
        assertEquals("48", ((EditText) again.findViewById(R.id.editText_maxfilm_sms_id)).getText().toString());
    }

    @Test
    public void testSmsAndPasswordChangeWithItsChecks() {
        grantSms();
        GSM_Config_Activity config = startConfig("5555", "0912345");
        click(config, R.id.button16);
        ok();
        // The test message is the command ST after the padded password.
        assertEquals("0912345: QPSMS5555      ST", sms());

        // Each refused new password (empty, containing letters, nine digits) is paired by index
        // with the toast it must raise after the dialog.
        String[] refused = {"", "12345abcde", "123456789"};
        String[] why = {"لطفا پسورد را وارد کنید", "پسورد به صورت اعداد باشد", "پسورد10 رقم باشد"};
        for (int i = 0; i < refused.length; i++) {
            type(config, R.id.editText_change_passWord_sms_id, refused[i]);
            click(config, R.id.button12);
            ok();
            assertEquals(why[i], toast());
        }
        // None of the refused passwords sent anything, since the last SMS is still the test
        // message.
        assertEquals("0912345: QPSMS5555      ST", sms());
        // Ten digits pass and go out as CP followed by the new password.
        type(config, R.id.editText_change_passWord_sms_id, "0123456789");
        click(config, R.id.button12);
        ok();
        assertEquals("0912345: QPSMS5555      CP0123456789", sms());
    }

    @Test
    public void testSmsNeedsADigitNumber() {
        grantSms();
        // With an empty stored number, the test SMS is refused before anything is sent.
        GSM_Config_Activity config = startConfig("5555", "");
        click(config, R.id.button16);
        ok();
        assertEquals("لطفا شماره تلفن را وارد کنید", toast());
        assertNull(sms());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        GSM_Config_Activity config = startConfig("5555", "0912345");
        EditText password = config.findViewById(R.id.editText_passWord_sms_id2);
        assertEquals("5555", password.getText().toString());
        // The first click shows the digits as plain number input, and the second brings back the
        // password variation.
        click(config, R.id.button10);
        assertEquals(InputType.TYPE_CLASS_NUMBER, password.getInputType());
        click(config, R.id.button10);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, password.getInputType());
    }
}
