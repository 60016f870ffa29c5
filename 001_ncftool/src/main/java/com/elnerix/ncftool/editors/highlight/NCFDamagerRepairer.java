/*
 * A damager-repairer that paints a whole partition in one text attribute instead of scanning it
 * into tokens.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.ITokenScanner;
import org.eclipse.swt.custom.StyleRange;

public class NCFDamagerRepairer extends DefaultDamagerRepairer  {

    @SuppressWarnings("deprecation")
	public NCFDamagerRepairer(ITokenScanner scanner, TextAttribute defaultTextAttribute)  {
        super(scanner, defaultTextAttribute);
        fScanner = scanner;
        fDefaultTextAttribute = defaultTextAttribute;
    }
    
    /**
     * Ignores the scanner: a comment region at offset 120 with length 30 becomes one style range
     * covering 120 to 149, in the attribute given to the constructor.
     */
    @SuppressWarnings("deprecation")
	public void createPresentation(TextPresentation presentation, ITypedRegion region) {
            addRange(presentation, region.getOffset(), region.getLength(), fDefaultTextAttribute);
   }

    
    /**
     * With a null attribute no style range is added for the region.
     */
    @SuppressWarnings("deprecation")
	protected void addRange(TextPresentation textPresentation, int offset,
				int length, TextAttribute txtAttr) {
			if (txtAttr != null)			
				textPresentation.addStyleRange(new StyleRange(offset, length, txtAttr.getForeground(),
                                   txtAttr.getBackground(), txtAttr.getStyle()));
	}

}
