// Stand-in for the video-editing library (VideoHandle): the callbacks of one editing command.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
