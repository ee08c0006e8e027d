/*
 * Launches StartActivityNew, waits until the STYLE_CATEGORY internal file reads as non-null, then
 * asserts its text contains "Hair" with the quotes.
 */
package com.garreza.perfectlookz;

import com.garreza.perfectlookz.activity.StartActivityNew;
import com.garreza.perfectlookz.utils.StyleUtils;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherFetchesAndSavesTheCategories() {
        launch(StartActivityNew.class);
        waitFor(() -> StyleUtils.readInternalFile(ApplicationDefine.STYLE_CATEGORY, context) != null);
        assertTrue(StyleUtils.readInternalFile(ApplicationDefine.STYLE_CATEGORY, context).contains("\"Hair\""));
    }
}
