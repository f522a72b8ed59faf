/*
 * Base for modal progress dialogs whose work runs on a background thread. Subclasses implement
 * run, and start sets the shared thread field. The stop button interrupts that thread under the
 * dialog's lock. GeneratorDialog and SolverDialog clear the field under the same lock when the
 * work ends, so no interrupt is sent after that. A status line and an error text let the task
 * report progress and failures.
 */
package dormevex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pencilbox.common.gui.Frame;

/**
 * 何かのタスクが動いていることを示すダイアログ
 */
public abstract class TaskDialog extends JDialog implements ActionListener, Runnable {
	/**
	 * ﾌﾚｰﾑ
	 */
	private Frame frame;

	private JLabel label = new JLabel("実行中");
	/**
	 * A single space keeps the status row visible before the first message arrives.
	 */
	private JLabel messageLabel = new JLabel(" ");
	private JButton button = new JButton("中止");

	/**
	 * 入力/解答エラーメッセージ
	 */
	private String errMessage = "";
	/**
	 * スレッドのクラス
	 */
	protected Thread thread = null;

	/**
	 * コンストラクタ
	 */
	public TaskDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		this.frame = parent;

		//部品の配置
		this.getContentPane().setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		messageLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		labelPanel.add(label);
		panel.add(labelPanel, BorderLayout.CENTER);
		buttonPanel.add(button);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		this.getContentPane().add(panel, BorderLayout.CENTER);
		this.getContentPane().add(messageLabel, BorderLayout.SOUTH);

		button.addActionListener(this);
	}

	/**
	 * ｽﾚｯﾄﾞの開始
	 */
	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == button) {
			// 中断ボタンがクリックされたときの処理
			synchronized (this) {
				// The field is null before start and after the task has ended, and then the click
				// does nothing.
				if (thread != null)
					thread.interrupt();
			}
		}
	}

	/**
	 * 表示メッセージを設定します。
	 */
	public void setText(String text) {
		label.setText(text);
	}

	/**
	 * ステータス欄のメッセージを設定します。
	 */
	public void setMessage(String text) {
		messageLabel.setText(text);
	}

	/**
	 * @return errMessage を戻します。
	 */
	public String getErrMessage() {
		return errMessage;
	}

	/**
	 * @param errMessage errMessage を設定します。
	 */
	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	/**
	 * @return frame を戻します。
	 */
	public Frame getFrame() {
		return frame;
	}

}
