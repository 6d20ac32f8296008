package com.quarinex.lsgc.ui.h5.handler;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LSBaseJsHandlerTest {

    /** A page may call getCurrentUrl on its own H5 fragment ("self"), so it is told it can. */
    @Test
    public void aMethodOfThePagesOwnFragmentCanBeExecuted() {
        Bundle params = new Bundle();
        params.putString("options", "{\"targetClass\":\"self\",\"methodName\":\"getCurrentUrl\"}");
        assertEquals("true", new LSBaseJsHandler().jsCanExecuteNativeSyncHandle(RuntimeEnvironment.getApplication(), params));
    }
}
