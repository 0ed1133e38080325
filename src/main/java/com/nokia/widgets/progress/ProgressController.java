package com.nokia.widgets.progress;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.progress.views.AbstractProgressView;
import com.nokia.widgets.progress.views.ProgressActionEvent;
import com.nokia.widgets.progress.views.ProgressActionHandler;

public class ProgressController implements ProgressActionHandler {
	protected ProgressModel model;
	protected AbstractProgressView view;
	protected List listeners;
	
	protected javax.swing.Action cancelAction;
	protected javax.swing.Action stopAction;
	protected javax.swing.Action pauseAction;
	

	public ProgressController() {
		super();
		boolean flag = ProgressPresenter.flag;
		
		listeners = new ArrayList();
		
		cancelAction = new CancelAction();
		stopAction = new StopAction();
		pauseAction = new PauseAction();
		if(LafUtil.flag) {
			ProgressPresenter.flag = !flag;
		}
	}
	
	public void finish(boolean release) {
		if(model.getState() == 1) {
			return;
		}
		
		model.complete();
		
		if(release) {
			model.setState(1);
		}
	}
	
	public void end() {
		finish(true);
	}
	
	public void suspend() {
		model.setState(2);
		model.fireStateChanged();
	}
	
	public void abort() {
		model.setState(3);
		model.fireStateChanged();
	}
	
	public void detach() {
		view.release();
		view.removeActionHandler(this);
	}
	
	public boolean isComplete() {
		return model.getState() == 1;
	}
	
	public void addListener(ProgressTask l) {
		listeners.add(l);
	}
	
	public void removeListener(ProgressTask l) {
		listeners.remove(l);
	}
	
	public void setModel(ProgressModel model) {
		this.model = model;
		if(view != null)
			view.setModel(this.model);
	}

	public ProgressModel getModel() {
		return model;
	}

	public void setView(AbstractProgressView view) {
		this.view = view;
		this.view.addActionHandler(this);
		if(model != null)
			this.view.setModel(model);
	}

	public AbstractProgressView getView() {
		return view;
	}
	
	@Override
	public void handleAction(ProgressActionEvent evt) {
		boolean flag = ProgressPresenter.flag;
		if(evt.getCommand().equals(strings[2])) {
			cancelAction.actionPerformed(new ActionEvent(view, 0, strings[5]));
			if(!flag) {
				return;
			}
		}
		if(evt.getCommand().equals(strings[4])) {
			stopAction.actionPerformed(new ActionEvent(view, 1, strings[3]));
			if(!flag) {
				return;
			}
		}
		if(evt.getCommand().equals(strings[0])) {
			pauseAction.actionPerformed(new ActionEvent(view, 2, strings[1]));
		}
	}

	// With the flag set, each loop takes its first element without checking hasNext.
	protected void pause() {
		boolean flag = ProgressPresenter.flag;
		suspend();
		
		Iterator it = listeners.iterator();
		if(flag) {
			LafUtil.flag = !LafUtil.flag;
		}
		for (boolean skip = flag; skip || it.hasNext(); skip = false) {
			( (ProgressTask)it.next()).onPause();
		}
		
		boolean allDone = true;
		Iterator it2 = listeners.iterator();
		for (boolean skip = flag; skip || it2.hasNext(); skip = false) {
			allDone = ( (ProgressTask)it2.next()).isPaused();
			if(!allDone && !flag) {
				break;
			}
		}
		if(allDone) {
			model.setStatusText(strings[7]);
			if(!flag) {
				return;
			}
		}
		model.setCancelEnabled(false);
	}

	protected void stop() {
		boolean flag = ProgressPresenter.flag;
		Iterator it = listeners.iterator();
		for (boolean skip = flag; skip || it.hasNext(); skip = false) {
			( (ProgressTask)it.next()).onStop();
		}
		end();
		model.setStatusText(strings[6]);
	}
	
	protected void cancel() {
		boolean flag = ProgressPresenter.flag;
		if(allDone()) {
			model.cancel();
			Iterator it = listeners.iterator();
			for (boolean skip = flag; skip || it.hasNext(); skip = false) {
				( (ProgressTask)it.next()).onCancel();
			}
		}
	}
	
	protected boolean allDone() {
		boolean flag = ProgressPresenter.flag;
		boolean allDone = true;
		Iterator it = listeners.iterator();
		for (boolean skip = flag; skip || it.hasNext(); skip = false) {
			if(!((ProgressTask)it.next()).canCancel()) {
				allDone = false;
				if(!flag) {
					break;
				}
			}
		}
		return allDone;
	}
	
	public javax.swing.Action getCancelAction() {
		return cancelAction;
	}

	public javax.swing.Action getStopAction() {
		return stopAction;
	}
	
	public javax.swing.Action getPauseAction() {
		return pauseAction;
	}

	public List getListeners() {
		return listeners;
	}

	protected class CancelAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent evt) {
			cancel();
		}
	}
	
	protected class StopAction extends AbstractAction {
		private static final long serialVersionUID = -4518372576402677182L;

		@Override
		public void actionPerformed(ActionEvent evt) {
			stop();
		}
	}
	
	protected class PauseAction extends AbstractAction {
		private static final long serialVersionUID = 5360156452895168929L;

		@Override
		public void actionPerformed(ActionEvent evt) {
			pause();
		}
	}
    private static final String[] strings = {
       decode("{R\u0004p\""), decode("{R\u0004p\""), decode("hR\u001f`\"g"), decode("xG\u001es"),
       decode("xG\u001es"), decode("hR\u001f`\"g"), decode("XG\u001es7nW"), decode("[R\u0004p\"o")
    };

    // XOR-decodes an obfuscated string literal
    private static String decode(String text) {
       char[] chars = text.toCharArray();
       for (int n = 0; n < chars.length; n++) {
          chars[n] = (char)(chars[n] ^ (n % 5 == 0 ? 11 : n % 5 == 1 ? 51 : n % 5 == 2 ? 113 : n % 5 == 3 ? 3 : 71));
       }
       return new String(chars).intern();
    }
}
