package com.nokia.widgets.progress;

import com.nokia.widgets.progress.models.ProgressOptions;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.progress.views.AbstractProgressView;
import com.nokia.widgets.progress.views.ProgressActionEvent;
import com.nokia.widgets.progress.views.ProgressActionHandler;
import com.nokia.widgets.progress.views.ProgressListener;
import com.nokia.widgets.progress.views.ProgressWindow;

import java.awt.EventQueue;
import java.util.Observable;
import java.util.Observer;

public class ProgressPresenter implements ProgressActionHandler, Observer {
	protected ProgressOptions model;
	protected ProgressWindow window;
	protected ProgressController controller;
	
	protected int lastState = 1;
	
	protected ProgressListener listener;
	
	public ProgressPresenter(ProgressController controller) {
		super();
		this.controller = controller;
		this.controller.addListener(new PresenterTask());
	}
	
	public ProgressController getController() {
		return controller;
	}
	
	public void refresh(boolean show) {
		if(show) {
			open();
			if(!flag) {
				return;
			}
		}
		hide();
	}
	
	public void show(boolean finish) {
		if(!controller.isComplete()) {
			syncStatus();
		}
		if(model.isModal()) {
			window.setVisible(true);
			if(!flag) {
				return;
			}
		}
		EventQueue.invokeLater(new ShowRunnable(this));
	}

	public void open() {
		show(true);
	}

	public void hide() {
		EventQueue.invokeLater(new HideRunnable(this));
	}

	public void dispose() {
		controller.detach();
		if(window != null) {
			window.release();
			window.removeActionHandler(this);
			window.dispose();
		}
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	public void setOptions(ProgressOptions options) {
		this.model = options;
		controller.getModel().addObserver(this);
		if(window != null)
			this.window.setModel(model);
	}
	
	public void setProgressModel(ProgressModel model) {
		this.controller.setModel(model);
	}
	
	public ProgressOptions getModel() {
		return model;
	}

	public void setWindow(ProgressWindow window) {
		this.window = window;
		this.window.addActionHandler(this);
		if(model != null)
			this.window.setModel(this.model);
		controller.getModel().addObserver(this);
		controller.getView().addActionHandler(this);
	}

	public ProgressWindow getWindow() {
		return window;
	}
	
	public ProgressModel getProgressModel() {
		return controller.getModel();
	}
	
	public AbstractProgressView getControllerView() {
		return controller.getView();
	}
	
	public void setControllerView(AbstractProgressView view) {
		this.controller.setView(view);
	}
	
	@Override
	public void handleAction(ProgressActionEvent evt) {
		boolean flag = ProgressPresenter.flag;
		if(evt.getCommand().equals(strings[0])) {
			if(listener != null) {
				listener.closeRequested();
				if(!flag) {
					return;
				}
			}
			if(!model.isDisposeOnClose() || !model.isCloseEnabled()) {
				return;
			}
			dispose();
			if(!flag) {
				return;
			}
		}
		if(evt.getCommand().equals(strings[1])) {
			// the controller cancels: it handles the same command of the view
			if(!flag) {
				return;
			}
		}
		if(evt.getCommand().equals(strings[2])) {
			syncStatus();
			window.pack();
			window.setDefaultLocation();
		}
	}
	
	protected void syncStatus() {
		ProgressModel model = getController().getModel();
		if(model.isCancelable() && strings[4].equals(model.getMode())) {
			if(strings[3].equals(this.model.getStyle())) {
				model.setCancelable(false);
				if(!flag) {
					return;
				}
			}
			this.model.setCloseEnabled(false);
		}
	}

	protected class PresenterTask implements ProgressTask {
		@Override
		public void onStop() {
			model.setCloseEnabled(false);
		}

		@Override
		public void onPause() {
			model.setCloseEnabled(true);
		}

		@Override
		public boolean isPaused() {
			return true;
		}

		@Override
		public boolean canCancel() {
			return true;
		}

		@Override
		public void onCancel() {
			model.setCloseEnabled(true);
		}
	}
	
	@Override
	public void update(Observable obs, Object arg) {
		synchronized (this) {
			ProgressModel model = (ProgressModel)obs;
			if(lastState == 0 && model.getState() == 1) {
				if(model.isCancelable() && model.isCancelEnabled()) {
					model.setCancelEnabled(false);
				}
				this.model.setCloseEnabled(true);
				if(this.model.getCloseDelay() > 0) {
					// waits the configured delay, then dispatches the delayed command on the event thread
					new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											Thread.sleep(ProgressPresenter.this.model.getCloseDelay());
										}
										catch (InterruptedException ex) {
										}
										EventQueue.invokeLater(new Runnable() {
											private static final String command;
											static {
												char[] chars = "z\t}\tw".toCharArray();
												for (int n = 0; n < chars.length; n++) {
													chars[n] = (char)(chars[n] ^ (n % 5 == 0 ? 25 : n % 5 == 1 ? 101 : n % 5 == 2 ? 18 : n % 5 == 3 ? 122 : 18));
												}
												command = new String(chars).intern();
											}

											@Override
											public void run() {
												handleAction(new ProgressActionEvent(command));
											} });
									}}).start();
									}
									}
							lastState = model.getState();
						}
					}
				
    public static boolean flag;
    private static final String[] strings = {
       decode("\u0018;a`/"), decode("\u00186`p/\u0017"), decode("\u00176w|?\u000f"), decode("\u000b;oz$"), decode("\u0019;ap!\u00129i")
    };

    // XOR-decodes an obfuscated string literal
    private static String decode(String text) {
       char[] chars = text.toCharArray();
       for (int n = 0; n < chars.length; n++) {
          chars[n] = (char)(chars[n] ^ (n % 5 == 0 ? 123 : n % 5 == 1 ? 87 : n % 5 == 2 ? 14 : n % 5 == 3 ? 19 : 74));
       }
       return new String(chars).intern();
    }
}
