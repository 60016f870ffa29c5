package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.editors.highlight.NcfPartitionScanner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.TextFileDocumentProvider;

/**
 * Document provider for files outside the workspace: file-store inputs go through file buffers
 * (and can be saved), other storage inputs through a storage provider. Like
 * InternalDocumentProvider, it partitions each document with NcfPartitionScanner.
 */
public class ExternalDocumentProvider extends TextFileDocumentProvider {

	public void connect(Object element) throws CoreException {
		super.connect(element);
		IDocument document = getDocument(element);
		// A file buffer's document is shared by every editor on that file, so it is partitioned
		// once.
		if (document != null && document.getDocumentPartitioner() == null) {
			IDocumentPartitioner partitioner = new FastPartitioner(new NcfPartitionScanner(), new String[] {
					NcfPartitionScanner.NCF_COMMENT, NcfPartitionScanner.TAG_HOLDER, NcfPartitionScanner.NCF_STRING });
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
	}
}
