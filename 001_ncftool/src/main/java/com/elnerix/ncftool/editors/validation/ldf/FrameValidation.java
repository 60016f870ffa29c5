package com.elnerix.ncftool.editors.validation.ldf;

import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;

import java.util.List;
import java.util.Locale;

/**
 * This class is intent to use for validation all forms which follow one model
 * LDF frames.
 */
public class FrameValidation {

    /**
     * This method does validation for the signal in a frame: the frame must
     * contain signals, every signal must fit inside the frame and no two
     * signals may overlap.
     * 
     * @param signals. All signals that appear in the frame. Signal is SignalInFrame only.
     * @param frameSize size of the frame in bytes.
     * @return GroupLINFormError object of all signals.
     */
    public static GroupLINFormError validateSignalInFrame(List<SignalInFrame> signals, int frameSize) {
        // Errors are collected into one group rather than stopping at the first, so the caller can
        // show every problem at once.
        GroupLINFormError errs = new GroupLINFormError();
        String errMsg = "";
        LINFormError err = null;
        // With no signals only the no-signal error is returned; the bounds and overlap checks are
        // skipped.
        if (signals.size() < 1) {
            errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.nosignal");
            err = new LINFormError(errMsg);
            errs.addError(err);
            return errs;
        }
        for (SignalInFrame sig : signals) {
            // Offsets and sizes are in bits while the frame size is in bytes. For example, a
            // 2-byte frame holds bits 0 to 15, so a signal at offset 12 with size 8 ends at 20 >
            // 16 and is reported. A negative offset is reported too.
            if (sig.getOffset() < 0 || sig.getOffset() + sig.getSignal().getSize() > frameSize * 8) {
                errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.uncframe.overflow"), sig
                        .getSignal().getName());
                err = new LINFormError(errMsg);
                errs.addError(err);
            }
        }
        for (int i = 0; i < signals.size(); i++) {
            SignalInFrame sig = signals.get(i);
            for (int j = i + 1; j < signals.size(); j++) {
                SignalInFrame sg = signals.get(j);
                // Entries with an equal signal are skipped, so a signal is never compared with
                // itself.
                if (sig.getSignal().equals(sg.getSignal())) {
                    continue;
                }
                // The signal with the lower offset overlaps if its end passes the other's start.
                // For example, offset 0 with size 8 ends at 8, so a signal at offset 4 overlaps
                // and one at offset 8 does not.
                if (sg.getOffset() <= sig.getOffset()) {
                    if ((sg.getOffset() + sg.getSignal().getSize()) > sig.getOffset()) {
                        errMsg = String
                                .format(
                                        Locale.ENGLISH,
                                        ErrorMessage.getErrorDesc("err.ldf.uncframe.overlap"),
                                        sig.getSignal().getName(), sg.getSignal().getName());
                        err = new LINFormError(errMsg);
                        errs.addError(err);
                    }
                } else {
                    if ((sig.getOffset() + sig.getSignal().getSize()) > sg.getOffset()) {
                        errMsg = String
                                .format(
                                        Locale.ENGLISH,
                                        ErrorMessage.getErrorDesc("err.ldf.uncframe.overlap"),
                                        sig.getSignal().getName(), sg.getSignal().getName());
                        err = new LINFormError(errMsg);
                        errs.addError(err);
                    }
                }
            }
        }
        return errs;
    }

}
