/*
 * Lets the user write a question with a cash reward and optional referenced stocks, and submits it
 * either as a new question or as an edit of an existing one. The mode is fixed once in onCreate
 * from the injected oldQId, and every later branch reads curType. Text watchers and the rule
 * checkbox keep the confirm button in step with the form. Submitting disables the button, converts
 * the reward to hundredths and either checks the balance before creating or hands the edit
 * straight to QACenterViewModel. LiveData observers fill the form in edit mode and show a success
 * dialog after creation.
 */
package com.calnetor.irr.balance.qa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils.MultiBuilder
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.dialog.BaseDialog
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.ActivityCreateQuestionBinding
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CreateQuestionActivity : BaseActivity() {

    lateinit var binding: ActivityCreateQuestionBinding

    /**
     * Resolved lazily through ARouter on first use, so the lookup happens only when createQuestion
     * runs.
     */
    private val iBalanceService by lazy { ARouter.getInstance().navigation(IBalanceService::class.java) }
    private val viewModel by viewModels<QACenterViewModel>()

    /**
     * Filled by ARouter.inject from the launch extras; the default -1 marks create mode, and any
     * other value is the id of the question being edited.
     */
    @JvmField @Autowired var oldQId: Long = -1L
    private var curType = TYPE_CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before curType is computed below, otherwise oldQId would still hold -1 and an
        // edit would open in create mode.
        ARouter.getInstance().inject(this)

        binding = ActivityCreateQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)

        curType = if (oldQId == -1L) {
            TYPE_CREATE
        } else {
            TYPE_EDIT
        }
        initView()
        initLiveData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100 that carries the ref_stocks extra is read;
        // the extra holds a JSON array that Gson turns into StockBean objects for the
        // referenced-stock view.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("ref_stocks")) {
            val refStocks = data.getStringExtra("ref_stocks")
            val stockList: List<StockBean> = Gson().fromJson(refStocks, object : TypeToken<List<StockBean>>() {}.type)
            binding.refStocks.refreshRefStock(stockList.toMutableList())
        }
    }

    private fun initView() {
        with(binding) {
            titleBar.setLeftButtonClickListener {
                finish()
            }
            ivInputTipsClose.setOnClickListener {
                groupInputTips.visibility = View.GONE
            }
            tvConfirm.setOnClickListener {
                submitQuestion()
            }
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as length 0, so the counter shows "0/100" rather than
                    // failing.
                    changeQuestionLimit(s?.length ?: 0)
                    checkSubmitEnable()
                }
            })
            etRewardCash.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkSubmitEnable()
                }
            })

            // Both the row click and the clickable rule text toggle rbRule, and each toggle
            // reaches this listener, so all three paths re-check whether submitting is allowed.
            rbRule.setOnCheckedChangeListener { _, _ ->
                checkSubmitEnable()
            }

            // Sets the counter before any typing happens, so it shows "0/100" from the start.
            changeQuestionLimit(0)

            tvRewardCash.text = MultiBuilder(Utils.getContext())
                .appendColorSpan("*", R.color.color_R7)
                .appendText("悬赏金额")
                .build()

            flRuleArea.setOnClickListener {
                rbRule.isChecked = !rbRule.isChecked
            }

            // Without LinkMovementMethod the UnderLineClickSpan in the rule text would not receive
            // clicks.
            tvRule.movementMethod = LinkMovementMethod.getInstance()
            tvRule.text = MultiBuilder(Utils.getContext())
                .appendText("我已阅读并遵守")
                .appendSpanList("问答广场规则", UnderLineClickSpan(
                    ContextCompat.getColor(Utils.getContext(), R.color.color_B13),
                    false,
                    bold = false,
                    clickBlock = {
                        rbRule.isChecked = !rbRule.isChecked
                    }))
                .build()

            // The keyboard request is posted with a 50 ms delay so that it runs after onCreate has
            // returned, not while the view is still being set up.
            etInput.postDelayed({
                showKeyboard(etInput)
            }, 50)
        }
    }

    private fun initLiveData() {
        viewModel.createQuestionResource.observe(this) {
            // The confirm button was disabled in submitQuestion; it is enabled again here on every
            // result, and a null result only skips the dialog.
            binding.tvConfirm.isEnabled = true
            if (it == null) {
                return@observe
            }
            showSuccessDialog()
        }

        viewModel.editQuestionResource.observe(this) {
            // Setting this text fires the etInput watcher, which updates the counter and the
            // confirm button state.
            binding.etInput.setText(it?.content ?: "")
            // The bounty is divided by 100 for display, the reverse of the ×100 in submitQuestion,
            // so a stored 5000 shows as 50.
            val reward = it?.initBounty?.let { cash ->
                (cash / 100).toString()
            } ?: ""
            binding.etRewardCash.setText(reward)
            binding.refStocks.refreshRefStock(it?.refStocks?.toMutableList())
        }

        // In edit mode the reward cannot be changed, and the question is loaded using the injected
        // id.
        if (curType == TYPE_EDIT) {
            binding.etRewardCash.isEnabled = false
            viewModel.fetchQuestionDetail(oldQId)
        }
    }

    private fun showSuccessDialog() {
        // The dialog can only be closed with its own buttons, and both of them also finish the
        // activity. Its width is 80% of the screen, so a 1080 px screen gives 864.
        BaseDialog.Builder(this, R.layout.balance_create_question_dialog, null)
            .setCanceledOnTouchOutside(false)
            .setLayoutParams((ScreenUtils.getScreenWidth(this) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
            .setViewClickListener(R.id.iv_close) { dialog, _ ->
                dialog.dismiss()
                this.finish()
            }
            .setViewClickListener(R.id.tv_confirm) { dialog, _ ->
                dialog.dismiss()
                this.finish()
            }
            .show()
    }

    /**
     * Shows the current length in color_H22 followed by QUESTION_CONTENT_LIMIT, for example
     * "37/100".
     */
    fun changeQuestionLimit(curLen: Int) {
        with(binding) {
            tvInputLimit.text = MultiBuilder(Utils.getContext())
                .appendColorSpan("$curLen/", R.color.color_H22)
                .appendText("${QUESTION_CONTENT_LIMIT}")
                .build()
        }
    }

    fun checkSubmitEnable() {
        with(binding) {
            // The button is enabled only when the question and the reward are both non-empty and
            // the rules are accepted.
            val enable = !etInput.text.isNullOrEmpty() && !etRewardCash.text.isNullOrEmpty() && rbRule.isChecked
            tvConfirm.isEnabled = enable
        }
    }

    private fun submitQuestion() {
        with(binding) {
            // Disabled first to block repeated taps while a request is pending. The
            // balance-failure and error paths in createQuestion, and the createQuestionResource
            // observer, enable it again.
            tvConfirm.isEnabled = false
            val question = etInput.text?.toString() ?: ""
            // The reward is typed in whole units and sent in hundredths, so "50" becomes 5000; a
            // null Editable gives -1, which the check below rejects.
            val cash = etRewardCash.text?.toString()?.toInt()?.times(100) ?: -1
            if (question.isEmpty() || cash < 0) {
                ToastUtils.showShortToast(Utils.getContext(), "请填写必选项")
                return
            }

            if (curType == TYPE_CREATE) {
                createQuestion(question, cash, refStocks.getRefStockCodes())
            } else if (curType == TYPE_EDIT) {
                editQuestion(oldQId, question, cash, refStocks.getRefStockCodes())
            }
        }
    }

    private fun editQuestion(qId: Long, question: String, cash: Int, refStocks: List<String>?) {
        viewModel.submitEditQuestion(qId, question, cash, refStocks)
    }

    private fun createQuestion(question: String, cash: Int, refStocks: List<String>?) {
        // Before creating, the current balance is fetched and its deposit is compared with the
        // reward in the same hundredths unit. The question is submitted only if the deposit covers
        // the reward; otherwise the user is sent to recharge the difference.
        iBalanceService.fetchBalanceInfo()
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextObserver<BasePay2Bean<BalanceBean>>() {
                override fun onNext(t: BasePay2Bean<BalanceBean>) {
                    if (t.content.deposit >= cash) {
                        viewModel.submitQuestion(question, cash, refStocks)
                    } else {
                        binding.tvConfirm.isEnabled = true

                        // The shortfall is computed in cents and converted to Double before the
                        // division by 100. A balance of 1250 against a reward of 5000 gives
                        // 3750 / 100 = 37.5, so leftover cents are kept in the recharge amount.
                        val diffCash = (cash - t.content.deposit).toDouble() / 100
                        // Opens the recharge page with the shortfall, and with isActiveDiff set to
                        // true.
                        ARouter.getInstance()
                            .build("/wallet/recharge")
                            .withDouble("money", diffCash)
                            .withBoolean("isActiveDiff", true)
                            .navigation()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showShortToast(Utils.getContext(), this@CreateQuestionActivity.getString(R.string.network_problem))
                    binding.tvConfirm.isEnabled = true
                }
            })
    }

    private fun showKeyboard(editText: EditText?) {
        if (editText == null) {
            return
        }
        editText.requestFocus()
        val imm = Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard's visibility instead of forcing it open, so it relies
        // on the keyboard being hidden when this runs.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object {
        private const val QUESTION_CONTENT_LIMIT = 100
        private const val QUESTION_REWARED_CASH_LIMIT = 100

        /**
         * The two mode values only need to differ, because curType is only compared against them.
         */
        private const val TYPE_EDIT = 1
        private const val TYPE_CREATE = 2
    }
}
