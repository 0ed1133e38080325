/*
 * Wraps another keymap and forwards every query and change to it, except getDefaultAction, which
 * always returns null. setDefaultAction still stores the action in the wrapped keymap, but this
 * wrapper never reads it back.
 */
package com.nokia.laf.text;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

/**
 * Keymap of read-only text components: it hands every binding on to the keymap
 * it wraps but has no default action, so typed characters are not inserted.
 */
public class DelegatingKeymap implements Keymap {

	private final Keymap delegate;

	public DelegatingKeymap(Keymap delegate) {
		this.delegate = delegate;
	}

	public String getName() {
		return delegate.getName();
	}

	public Action getDefaultAction() {
		// Null whatever the wrapped keymap holds, so a key stroke bound to no action runs nothing.
		return null;
	}

	public void setDefaultAction(Action a) {
		delegate.setDefaultAction(a);
	}

	public Action getAction(KeyStroke key) {
		return delegate.getAction(key);
	}

	public KeyStroke[] getBoundKeyStrokes() {
		return delegate.getBoundKeyStrokes();
	}

	public Action[] getBoundActions() {
		return delegate.getBoundActions();
	}

	public KeyStroke[] getKeyStrokesForAction(Action a) {
		return delegate.getKeyStrokesForAction(a);
	}

	public boolean isLocallyDefined(KeyStroke key) {
		return delegate.isLocallyDefined(key);
	}

	public void addActionForKeyStroke(KeyStroke key, Action a) {
		delegate.addActionForKeyStroke(key, a);
	}

	public void removeKeyStrokeBinding(KeyStroke keys) {
		delegate.removeKeyStrokeBinding(keys);
	}

	public void removeBindings() {
		delegate.removeBindings();
	}

	public Keymap getResolveParent() {
		// Parent lookups go to the wrapped keymap's own chain, not through this wrapper.
		return delegate.getResolveParent();
	}

	public void setResolveParent(Keymap parent) {
		delegate.setResolveParent(parent);
	}
}
