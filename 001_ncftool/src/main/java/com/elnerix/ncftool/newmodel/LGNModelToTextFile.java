/*
 * Renders an LGNModel as the text of a LIN generation file: a fixed three-line comment header,
 * then a Node entry and a braced Interfaces block, written only when the model has interfaces. A
 * null model yields the empty string.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftool.newmodel.lgn.Interface;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;

import java.util.Locale;

public class LGNModelToTextFile {

	public static String modelToText(LGNModel lgnModel) {

		String block1_n = "%s\n";
		String block1_e = "%-4s = %s\n";
		String block2_c = "   %s : %s\n";
		StringBuffer res = new StringBuffer();

		if (lgnModel == null) {

			return res.toString();
		}

		res.append(String.format(Locale.ENGLISH, block1_n, "//"));
		res.append(String.format(Locale.ENGLISH, block1_n,
				"//   LIN - LIN Generation File"));
		res.append(String.format(Locale.ENGLISH, block1_n, "//"));

		// The Node value comes from the first interface alone, so nodes set on later interfaces
		// are never written.
		if (lgnModel.getInterfaces().size() > 0) {

			res.append(String.format(Locale.ENGLISH, block1_e, "Node", lgnModel
					.getInterfaces().get(0).getNode() + ";"));

			// Fill data for LIN interfaces
			res.append(String.format(Locale.ENGLISH, block1_n, "Interfaces"));
			res.append(String.format(Locale.ENGLISH, block1_n, "{"));

			for (Interface itf : lgnModel.getInterfaces()) {

				// Each entry comes out as `   <channel> : "<ldf file>";`, with the LDF path
				// wrapped in double quotes.
				String s = "\"" + itf.getLdfFile() + "\"";

				res.append(String.format(Locale.ENGLISH, block2_c, itf
						.getSciChannel(), s + ";"));
			}

			res.append(String.format(Locale.ENGLISH, block1_n, "}"));// interface
			// close
			res.append("\n");
		}
		return res.toString();
	}
}
