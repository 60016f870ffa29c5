/*
 * Sets up an Eclipse source viewer for LDF text. It declares the default content type plus the
 * comment, tag and string partition types named by NcfPartitionScanner, and builds a presentation
 * reconciler for them. Default-type text is tokenized by one lazily created LdfContentScanner,
 * while each partition type is painted in one fixed color by an NCFDamagerRepairer.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class LdfSourceViewerConfiguration extends SourceViewerConfiguration {
	/**
	 * Built on first use by getContentScanner and then shared by every damager-repairer created
	 * below.
	 */
	private LdfContentScanner contentScanner;
	private ColorManager colorManager;

	public LdfSourceViewerConfiguration(ColorManager colorManager) {
		this.colorManager = colorManager;
	}

	/**
	 * A type listed here that has no damager and repairer in getPresentationReconciler would not
	 * be recolored.
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return new String[] { IDocument.DEFAULT_CONTENT_TYPE,
				NcfPartitionScanner.NCF_COMMENT, NcfPartitionScanner.TAG_HOLDER,NcfPartitionScanner.NCF_STRING };
	}

	protected LdfContentScanner getContentScanner() {
		if (contentScanner == null) {
			contentScanner = new LdfContentScanner(colorManager);
		}
		return contentScanner;
	}

	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(
	 *      org.eclipse.jface.text.source.ISourceViewer)
	 */
	public IPresentationReconciler getPresentationReconciler(
			ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();

		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(
				getContentScanner());
		// Both damager and repairer are set for each content type: the damager picks the region to
		// redo after an edit, and the repairer recolors it.
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

		// The scanner is passed only to satisfy the constructor; NCFDamagerRepairer paints the
		// whole comment in the comment color, so keywords inside a comment stay uncolored.
		NCFDamagerRepairer ndr = new NCFDamagerRepairer(getContentScanner(),
				new TextAttribute(colorManager
						.getColor(INcfColorConstants.COMMENT)));
		reconciler.setDamager(ndr, NcfPartitionScanner.NCF_COMMENT);
		reconciler.setRepairer(ndr, NcfPartitionScanner.NCF_COMMENT);

		ndr = new NCFDamagerRepairer(getContentScanner(),new TextAttribute(colorManager.getColor(INcfColorConstants.TAG_HOLDER)));
		reconciler.setDamager(ndr, NcfPartitionScanner.TAG_HOLDER);
		reconciler.setRepairer(ndr, NcfPartitionScanner.TAG_HOLDER);
		
		ndr = new NCFDamagerRepairer(getContentScanner(),new TextAttribute(colorManager.getColor(INcfColorConstants.STRING)));
		reconciler.setDamager(ndr, NcfPartitionScanner.NCF_STRING);
		reconciler.setRepairer(ndr, NcfPartitionScanner.NCF_STRING);
		
		return reconciler;
	}
}
