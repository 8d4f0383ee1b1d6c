package com.dravilix.flowminer;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestInitialisesTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MinerApplicationLike);
        assertSame(RuntimeEnvironment.getApplication(), UiUtils.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
