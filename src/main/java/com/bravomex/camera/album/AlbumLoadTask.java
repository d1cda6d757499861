package com.bravomex.camera.album;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Runs the album query off the main thread; the files already chosen (matched by path) come back
 * checked, and the callback gets the folders on the main thread.
 */
public class AlbumLoadTask extends AsyncTask<Void, Void, ArrayList<AlbumFolder>> {

    public interface Callback {
        void onScanCallback(ArrayList<AlbumFolder> folders, ArrayList<AlbumFile> checkedFiles);
    }

    private final int function;
    private final ArrayList<AlbumFile> checkedFiles;
    private final AlbumQuery query;
    private final Callback callback;

    public AlbumLoadTask(int function, ArrayList<AlbumFile> checkedFiles, AlbumQuery query, Callback callback) {
        this.function = function;
        this.checkedFiles = checkedFiles == null ? new ArrayList<>() : checkedFiles;
        this.query = query;
        this.callback = callback;
    }

    @Override
    protected ArrayList<AlbumFolder> doInBackground(Void... voids) {
        ArrayList<AlbumFolder> folders = query.folders(function);
        ArrayList<AlbumFile> checked = new ArrayList<>();
        for (AlbumFile chosen : checkedFiles) {
            AlbumFile match = chosen;
            for (AlbumFile file : folders.get(0).getAlbumFiles()) {
                if (file.getMediaPath().equals(chosen.getMediaPath())) {
                    file.setChecked(true);
                    match = file;
                }
            }
            checked.add(match);
        }
        // The folders' own objects stand for the chosen files from here on; a chosen file the
        // store does not list (a capture in the app's folder) stays as it was.
        checkedFiles.clear();
        checkedFiles.addAll(checked);
        return folders;
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFolder> folders) {
        callback.onScanCallback(folders, checkedFiles);
    }
}
