/*
 * Installs the LDF source viewer configuration on a viewer whose document is partitioned by
 * NcfPartitionScanner, then reads the foreground colour applied at chosen offsets of the text
 * widget. Each offset is checked against one of the colour constants: comment, keyword, plain
 * identifier, and string.
 */
package com.elnerix.ncftool.editors.highlight;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class LdfSourceViewerConfigurationTest {

	@Test
	void viewerColoursKeywordCommentAndString() {
		Shell shell = new Shell(Display.getDefault());
		try {
			// One sample of each case: a block comment, a block keyword, an identifier value, and
			// an assignment with a quoted string.
			String text = "/* nodes */\nNodes {\n   Master: CEM;\n}\nLIN_protocol_version = \"2.1\";\n";
			Document doc = new Document(text);
			// Partitioned as the document providers do; they themselves need a running workspace.
			IDocumentPartitioner partitioner = new FastPartitioner(new NcfPartitionScanner(), new String[] {
					NcfPartitionScanner.NCF_COMMENT, NcfPartitionScanner.TAG_HOLDER, NcfPartitionScanner.NCF_STRING });
			// The partitioner is connected to the document before it is installed, so that
			// partitions exist when the viewer starts colouring.
			partitioner.connect(doc);
			doc.setDocumentPartitioner(partitioner);

			// No vertical ruler is needed to read colours.
			SourceViewer viewer = new SourceViewer(shell, null, SWT.NONE);
			// The configuration goes in before the document, so the viewer has its colouring set
			// up when the text arrives.
			viewer.configure(new LdfSourceViewerConfiguration(new ColorManager()));
			viewer.setDocument(doc);
			StyledText widget = viewer.getTextWidget();

			// Case-sensitive search finds the lowercase word at offset 3, inside the comment, not
			// the keyword on the next line.
			assertEquals(INcfColorConstants.COMMENT, colour(widget, text.indexOf("nodes")));
			assertEquals(INcfColorConstants.KEYWORD, colour(widget, text.indexOf("Nodes")));
			// Offset plus 4 lands on the 'p', a character inside the word rather than its first,
			// so the whole keyword must carry the colour.
			assertEquals(INcfColorConstants.KEYWORD, colour(widget, text.indexOf("LIN_protocol_version") + 4));
			assertEquals(INcfColorConstants.DEFAULT, colour(widget, text.indexOf("CEM")));
			// "2.1" sits between the quotes, inside the string partition.
			assertEquals(INcfColorConstants.STRING, colour(widget, text.indexOf("2.1")));
		} finally {
			shell.dispose();
		}
	}

	private static RGB colour(StyledText widget, int offset) {
		// Each checked offset must lie in a style range that has a foreground colour; otherwise
		// this dereference throws and the test errors instead of failing an assertion.
		return widget.getStyleRangeAtOffset(offset).foreground.getRGB();
	}
}
