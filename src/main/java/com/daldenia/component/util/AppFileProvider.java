/*
 * FileProvider subclass; onCreate returns true without calling the superclass version.
 */
package com.daldenia.component.util;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        return true;
    }
}
