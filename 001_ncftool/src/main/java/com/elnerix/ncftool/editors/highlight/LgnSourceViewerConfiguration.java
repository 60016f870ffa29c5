/*
 * Sets up a source viewer for LGN text. It declares the default content type plus the three
 * partition types from NcfPartitionScanner and returns a new presentation reconciler on each call.
 * Default-type text is tokenized by a single LgnContentScanner created on demand. Comments, tags
 * and strings are each painted as a whole in their own fixed color by an NCFDamagerRepairer.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class LgnSourceViewerConfiguration extends SourceViewerConfiguration {
	/**
	 * Null until getContentScanner first runs; after that the same instance serves every repairer.
	 */
	private LgnContentScanner contentScanner;
	private ColorManager colorManager;

	public LgnSourceViewerConfiguration(ColorManager colorManager) {
		this.colorManager = colorManager;
	}

	/**
	 * These type names must match the damager-repairer registrations in getPresentationReconciler,
	 * or text of a missing type is left without highlighting.
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return new String[] { IDocument.DEFAULT_CONTENT_TYPE,
				NcfPartitionScanner.NCF_COMMENT, NcfPartitionScanner.TAG_HOLDER,NcfPartitionScanner.NCF_STRING };
	}

	protected LgnContentScanner getContentScanner() {
		if (contentScanner == null) {
			contentScanner = new LgnContentScanner(colorManager);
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
		// The damager decides which region to redo after an edit and the repairer recolors it, so
		// both are registered for every type.
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

		// The shared scanner is not consulted for this partition, since NCFDamagerRepairer applies
		// the one attribute to the whole region.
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
