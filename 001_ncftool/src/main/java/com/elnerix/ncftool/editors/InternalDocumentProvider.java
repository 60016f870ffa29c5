package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.editors.highlight.NcfPartitionScanner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * Document provider for workspace files. Each document it creates is split into comment, tag,
 * string and default partitions by NcfPartitionScanner, which the source viewer configurations
 * color.
 */
public class InternalDocumentProvider extends FileDocumentProvider {

	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = super.createDocument(element);
		if (document != null) {
			IDocumentPartitioner partitioner = new FastPartitioner(new NcfPartitionScanner(), new String[] {
					NcfPartitionScanner.NCF_COMMENT, NcfPartitionScanner.TAG_HOLDER, NcfPartitionScanner.NCF_STRING });
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}
}
