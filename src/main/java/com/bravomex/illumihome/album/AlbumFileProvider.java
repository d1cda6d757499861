/*
 * Exposes app files through FileProvider under the authority returned by getProviderName.
 */
package com.bravomex.illumihome.album;

import androidx.core.content.FileProvider;

public class AlbumFileProvider extends FileProvider {
    public static String getProviderName() {
        return "com.bravomex.illumihome.app.fileprovider";
    }
}
