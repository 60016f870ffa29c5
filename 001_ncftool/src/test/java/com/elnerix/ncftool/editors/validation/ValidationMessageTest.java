/*
 * Checks that validation messages come out with their arguments filled in. It also checks that
 * moving the first signal of MasterMessage to offset 4 makes the frame check, called with 2,
 * report exactly one error naming both M2S1_1 and M2S2_1. Finally it checks that the tooltip line
 * wrapper terminates and breaks a sample as expected.
 */
package com.elnerix.ncftool.editors.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ldf.FrameValidation;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationMessageTest {

	@Test
	void failingRuleShowsBundleMessageWithArguments() {
		// The value is passed as text; the message must carry the field name and the limit 255.
		String msg = Validation.validateByte(null, null, "300", "Event ID").getErrMsg();
		assertTrue(msg.contains("Event ID") && msg.contains("255"), msg);
		// A leftover '%' would mean a placeholder of the bundle text was not replaced.
		assertFalse(msg.contains("%"), msg);

		LDFModel model = CreateModel.createLDFModel();
		List<SignalInFrame> signals = model.getUnconditionalFrame("MasterMessage").getSignals();
		signals.get(0).setOffset(4);
		List<LINFormError> errs = FrameValidation.validateSignalInFrame(signals, 2).getErrors();
		assertEquals(1, errs.size());
		assertTrue(errs.get(0).getErrMsg().contains("M2S1_1") && errs.get(0).getErrMsg().contains("M2S2_1"),
				errs.get(0).getErrMsg());
	}

	@Test
	void tooltipWrapEndsWhenALineStartsWithPunctuation() {
		// The call runs in a separate thread and is abandoned after five seconds, so a wrapping
		// loop that never ends fails the test instead of hanging the build.
		String wrapped = assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> StringUtils.insertNewLine("abcd.efghijklmnop", 8));
		// With width 8 the text breaks before the '.', giving "abcd" (4), ".efghijk" (8) and
		// "lmnop" (5): a line may start with the punctuation mark.
		assertEquals("abcd\n.efghijk\nlmnop", wrapped);
	}
}
