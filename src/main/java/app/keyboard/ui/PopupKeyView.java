package app.keyboard.ui;

import app.keyboard.ime.input.model.CandidateWord;

/**
 * Callbacks of the candidate views.
 */
public interface PopupKeyView {

    interface OnCandidateClickListener {
        void onCandidateClick(CandidateWord word);
    }
}
