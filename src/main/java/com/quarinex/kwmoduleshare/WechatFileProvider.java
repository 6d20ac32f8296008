/*
 * Declares a FileProvider subclass with no overrides, so it behaves exactly like FileProvider.
 */
package com.quarinex.kwmoduleshare;

import androidx.core.content.FileProvider;

public class WechatFileProvider extends FileProvider {
}
