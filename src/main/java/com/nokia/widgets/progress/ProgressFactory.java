package com.nokia.widgets.progress;

import com.nokia.widgets.progress.models.ProgressConfig;
import com.nokia.widgets.progress.models.ProgressOptions;
import com.nokia.widgets.progress.models.SimpleProgressModel;
import com.nokia.widgets.progress.views.ModelProvider;
import com.nokia.widgets.progress.views.ProgressListView;
import com.nokia.widgets.progress.views.ProgressView;
import com.nokia.widgets.progress.views.SimpleWindowProgressView;

import java.awt.Window;

public class ProgressFactory
{
    public static ProgressController createController(ProgressConfig options) {
		ProgressController ctl = new ProgressController();
		ctl.setModel(options);
		ctl.setView(new ProgressView(ctl));
		return ctl;
	}

	public static ProgressController createDefaultController() {
		return createController(new ProgressConfig());
	}

	public static ProgressController createOptionController(ProgressConfig options) {
		options.setOption(optionKey, true);
		return createController(options);
	}

	public static ProgressController createDefaultOptionController() {
		return createOptionController(new ProgressConfig());
	}

	public static ProgressController createControllerFor(SimpleProgressModel model) {
		ProgressController ctl = new ProgressController();
		ctl.setModel(model);
		ctl.setView(new ProgressListView(ctl));
		return ctl;
	}

	public static ProgressController createSimpleController() {
		return createControllerFor(new SimpleProgressModel());
	}

	public static ProgressPresenter createWindowProgressWith(Window parent, ProgressOptions options, ProgressConfig config) {
		ProgressController ctl = createController(config);
		ProgressPresenter presenter = new ProgressPresenter(ctl);
		presenter.setOptions(options);
		presenter.setWindow(new ModelProvider(parent, presenter));
		return presenter;
	}
	
	public static ProgressPresenter createSimpleWindowProgressWith(Window parent, ProgressOptions options, SimpleProgressModel model) {
		ProgressController ctl = createControllerFor(model);
		ProgressPresenter presenter = new ProgressPresenter(ctl);
		presenter.setOptions(options);
		presenter.setWindow(new SimpleWindowProgressView(parent, presenter));
		return presenter;
	}

	public static ProgressPresenter createWindowProgress(Window parent, ProgressOptions options) {
		return createWindowProgressWith(parent, options, new ProgressConfig());
	}
	
	public static ProgressPresenter createSimpleWindowProgress(Window parent, ProgressOptions options) {
		return createSimpleWindowProgressWith(parent, options, new SimpleProgressModel());
	}

	public static ProgressPresenter createSimpleWindowProgressDefault(Window parent) {
		return createSimpleWindowProgress(parent, new ProgressOptions());
	}

	public static ProgressPresenter createWindowProgressDefault(Window parent) {
		return createWindowProgress(parent, new ProgressOptions());
	}

	public static ProgressPresenter createOptionWindowProgressWith(Window parent, ProgressOptions options, ProgressConfig config) {
		ProgressController ctl = createOptionController(config);
		ProgressPresenter presenter = new ProgressPresenter(ctl);
		presenter.setOptions(options);
		presenter.setWindow(new ModelProvider(parent, presenter));
		return presenter;
	}

	private static final String optionKey;
	static {
		// XOR-decodes an obfuscated string literal
		char[] chars = "\t\u0002[\u001d".toCharArray();
		for (int n = 0; n < chars.length; n++) {
			chars[n] = (char)(chars[n] ^ (n % 5 == 0 ? 122 : n % 5 == 1 ? 118 : n % 5 == 2 ? 52 : n % 5 == 3 ? 109 : 56));
		}
		optionKey = new String(chars).intern();
	}
	
	public static ProgressPresenter createOptionWindowProgress(Window parent, ProgressOptions options) {
		return createOptionWindowProgressWith(parent, options, new ProgressConfig());
	}

	public static ProgressPresenter createOptionWindowProgressDefault(Window parent) {
		return createOptionWindowProgress(parent, new ProgressOptions());
	}
}
