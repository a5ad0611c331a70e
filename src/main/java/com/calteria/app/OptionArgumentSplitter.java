/*
 * Rewrites the argument array before Commons CLI parsing, so that a known option written with an
 * equals sign or an attached value becomes two separate tokens. Example: with option password
 * defined, {"--password=abc", "x"} becomes {"--password", "abc", "x"}, and "-pabc" with option p
 * becomes {"-p", "abc"}. After "--", or after an unknown option when posixlyCorrect is set, the
 * remaining arguments are copied unchanged.
 */
package com.calteria.app;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.Parser;

/**
 *
 * 这个类 ： 主要是将 ， --password=''  换成 --password ''
 */
public class OptionArgumentSplitter extends Parser {

	@Override
	public String[] flatten(Options detectedOptions, String[] args, boolean posixlyCorrect) {
		final List<String> newArgs = new ArrayList<String>();
		boolean ignoreRest = false;

		for (int i = 0; i < args.length; i++) {
			final String arg = args[i];

			if ("--".equals(arg)) {
				newArgs.add(arg);
				ignoreRest = true;
			} else if ("-".equals(arg)) {
				newArgs.add(arg);
			} else if (arg.startsWith("-")) {
				final String stripped = OptionNames.stripHyphens(arg);
				if (detectedOptions.hasOption(stripped)) {
					newArgs.add(arg);
				} else if ((stripped.indexOf('=') != -1)
						&& (detectedOptions.hasOption(stripped.substring(0, stripped.indexOf('='))))) {
					newArgs.add(arg.substring(0, arg.indexOf('=')));
					newArgs.add(arg.substring(arg.indexOf('=') + 1));
				} else if (detectedOptions.hasOption(arg.substring(0, 2))) {
					newArgs.add(arg.substring(0, 2));
					newArgs.add(arg.substring(2));
				} else {
					newArgs.add(arg);

					if (posixlyCorrect) {
						ignoreRest = true;
					}
				}
			} else {
				newArgs.add(arg);
			}

			if (ignoreRest) {
				for (int ig = i + 1; ig < args.length; ig++) {
					newArgs.add(args[ig]);
				}

				break;
			}
		}

		return newArgs.toArray(new String[newArgs.size()]);
	}

}
