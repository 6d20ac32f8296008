package decoration.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A number field bounded by IntRangeInputFilter takes a value typed digit by digit. */
@RunWith(RobolectricTestRunner.class)
public class IntRangeInputFilterTest {

    @Test
    public void aMinimumOfTenTakesATwoDigitValue() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new IntRangeInputFilter(10, 100)});
        field.append("5");
        field.append("0");
        assertEquals("50", field.getText().toString());
    }
}
