package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.adapter.ComputerAdapter
import com.torrerix.component.databinding.ComponentViewComputeBinding
import com.torrerix.component.util.ComputeUtils
import com.branevan.game.utils.util.DisplayUtil
import unnamed.StringDecoder

class ComputeView(context: Context): JsonBaseView(context) {
    companion object {
        @JvmField
        val timesStr=StringDecoder.huren("")
        @JvmField
        val dividingStr=StringDecoder.huren("")
    }

    private var isBracketOpen=false
    private var isResultShown = false //是否显示结果
    val binding=
        ComponentViewComputeBinding.inflate(LayoutInflater.from(context))
    private var expression = StringBuilder()

    override fun onCreate() {
        addView(binding.root)
        initView()
    }

    private fun formatExpression(expression: String): String {
        val result=expression.replace(Regex(StringDecoder.huren("")),StringDecoder.huren(""))
        return result.ifEmpty { StringDecoder.huren("") }
    }

    fun initView() {
        binding.tvList.movementMethod=ScrollingMovementMethod()
        val list= mutableListOf<ComputerBean>()
        list.add(ComputerBean(1, StringDecoder.huren("")))
        list.add(ComputerBean(1, StringDecoder.huren("")))
        list.add(ComputerBean(1, drawableId = R.mipmap.ic_compute_delete))
        list.add(ComputerBean(2, drawableId = R.mipmap.ic_computer_item_divide))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(2, timesStr))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(2, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(2, StringDecoder.huren("")))
        list.add(ComputerBean(0, ""))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(0, StringDecoder.huren("")))
        list.add(ComputerBean(2, StringDecoder.huren("")))
        binding.recyclerView.layoutManager=GridLayoutManager(context,4,
            RecyclerView.VERTICAL,false)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4,
            DisplayUtil.dp2px(context,4),
            DisplayUtil.dp2px(context,5), false))
        val adapter= ComputerAdapter()
        binding.recyclerView.adapter=adapter
        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item=list[position]
            if (item.type==1&&item.text.isEmpty()){//删除
                delete()
            }else if (item.type==2&&item.text.isEmpty()) {
                setOperator(dividingStr)
            }else if (TextUtils.equals(item.text,StringDecoder.huren(""))){
                setDecimalPoint()
            }else if (TextUtils.equals(item.text,StringDecoder.huren(""))){
                clear()
            }
            else if (TextUtils.equals(item.text,StringDecoder.huren(""))
                ||TextUtils.equals(item.text,StringDecoder.huren(""))
            ){
                setOperator(item.text)
            }
            else if (TextUtils.equals(item.text,StringDecoder.huren(""))
            ){
                setOperator(timesStr)
            }
            else if (TextUtils.equals(item.text,StringDecoder.huren(""))
            ){
                if (!isBracketOpen){
                    isBracketOpen=true
                    setOperator(StringDecoder.huren(""))
                }else{
                    isBracketOpen=false
                    setOperator(StringDecoder.huren(""))
                }
            }
            else if (TextUtils.equals(item.text,StringDecoder.huren(""))
            ){
                result()
            }
            else if (TextUtils.equals(item.text,StringDecoder.huren(""))
            ){
                setOperator(dividingStr)
                setOperator(StringDecoder.huren(""))
            }
            else {
                setDigit(item.text)
            }

        }


    }
    fun delete(){
        if (TextUtils.isEmpty(binding.tvReturn.text.toString().trim())) {
            if (expression.isNotEmpty()) {
                expression.deleteCharAt(expression.length - 1)
                binding.tvList.text=formatExpression(expression.toString())
            }
        }else{
           clear()
        }
    }

    fun clear(){
        expression.clear()
        binding.tvList.text=StringDecoder.huren("")
        binding.tvReturn.text=""
        binding.tvReturn.visibility=GONE
        isResultShown=false
        isBracketOpen=false
    }

    fun setDigit(value:String){
        if (isResultShown) {
            clear()
        }
        setListTextView(value)
    }

    fun StringBuilder.deleteLastChar():StringBuilder{
        if (this.isNotEmpty()){
            this.deleteCharAt(this.length - 1)
        }
        return this
    }

    fun cannotAppend(
        expression: StringBuilder,
        operator:String)
    :Boolean {
        val check = expression.isEmpty() && (TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, timesStr)
                || TextUtils.equals(operator, dividingStr)
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren("")))
        if (check)return true
        var hasNumber:Char?=null
        for (index in expression.indices.reversed()){
            val num=expression[index]
            if (TextUtils.equals(num.toString(), StringDecoder.huren(""))){
                hasNumber=num
                break
            }
        }
        val firstCheck=(expression.isNotEmpty() )&& !TextUtils.equals(
            expression.last().toString(),
            operator
        ) && TextUtils.equals(operator, StringDecoder.huren("")) && hasNumber==null
        if (firstCheck)return true
        val floatCheck1=(expression.isNotEmpty() )&& TextUtils.equals(
            expression.last().toString(),
            StringDecoder.huren("")
        ) && TextUtils.equals(operator.last().toString(), StringDecoder.huren("") )
        if (floatCheck1)return true
        //符号重复添加
        val firstCheck2=(expression.isNotEmpty() )&& TextUtils.equals(
            expression.last().toString(),
            operator
        ) && (TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, timesStr)
                || TextUtils.equals(operator, dividingStr)
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren(""))
                || TextUtils.equals(operator, StringDecoder.huren("")))
        return firstCheck2
    }

    fun setOperator(value: String){
        if (isResultShown) {
            clear()
        }
        if (cannotAppend(expression,value)){
            return
        }
        if ((expression.isNotEmpty() )&& (
                    expression.last().toString()==StringDecoder.huren("")
                            ||expression.last().toString()==timesStr
                            ||expression.last().toString()==dividingStr
                            ||expression.last().toString()==StringDecoder.huren("")
                            ||expression.last().toString()==StringDecoder.huren("")
                    )&& (TextUtils.equals(
                value,
                StringDecoder.huren("")
            )
                    || TextUtils.equals(value, StringDecoder.huren(""))
                    || TextUtils.equals(value, timesStr)
                    || TextUtils.equals(value, dividingStr)
                    || TextUtils.equals(value, StringDecoder.huren("")))
        ) {
            expression.deleteLastChar()
        }
        setListTextView(value)
    }


    fun setDecimalPoint(){
        if (isResultShown) {
            clear()
        }
        if (TextUtils.isEmpty(expression)){
            return
        }
        if (!expression.last().toString().contains(StringDecoder.huren(""))){
            if (cannotAppend(expression,StringDecoder.huren("")))return
            setListTextView(StringDecoder.huren(""))
        }
    }

    fun setListTextView(value: String) {
        if ((expression.isNotEmpty() )&& (
                    expression.last().toString()==StringDecoder.huren("")
                            ||expression.last().toString()==timesStr
                            ||expression.last().toString()==dividingStr
                            ||expression.last().toString()==StringDecoder.huren("")
                            ||expression.last().toString()==StringDecoder.huren("")
                    )&& (TextUtils.equals(value, StringDecoder.huren(""))
                    || TextUtils.equals(value, StringDecoder.huren(""))
                    || TextUtils.equals(value, timesStr)
                    || TextUtils.equals(value, dividingStr)
                    || TextUtils.equals(value, StringDecoder.huren("")))
        ) {
            expression.deleteLastChar()
        }
        expression.append(value)
        binding.tvList.text=formatExpression(expression.toString())
    }

    @SuppressLint("")
    fun result(){
        if (isResultShown) {
            clear()
        }
        try {
            val result = Calculator.evaluate(expression.toString())
            binding.tvReturn.visibility=VISIBLE
            binding.tvReturn.text=
                if (result.toString()!=StringDecoder.huren("")
                    && result.toString()!=StringDecoder.huren("")){
                    StringDecoder.huren("") + result
                }else StringDecoder.huren("")
            isResultShown=true
        }catch (e: Exception) {
            binding.tvReturn.visibility=VISIBLE
            binding.tvReturn.text=StringDecoder.huren("")
            isResultShown=false
        }
    }
    object Calculator {
        /**
         * 计算给定中缀表达式的结果。
         * @param expression 包含数字和运算符的中缀表达式字符串。
         * @return 表达式计算的结果。
         */
        fun evaluate(expression: String): Double {
            val tokens = tokenize(expression)
            val postfix = infixToPostfix(tokens)
            return evaluatePostfix(postfix)
        }
        // 辅助函数：将输入的数学表达式字符串拆分成单个的 token
        private fun tokenize(expression: String): List<String> {
            val tokens = mutableListOf<String>()
            var numberBuffer = StringBuilder()

            for (char in expression) {
                // 如果当前字符是数字或小数点
                if (char.isDigit() || char == '.') {
                    numberBuffer.append(char)
                } else {
                    // 遇到运算符或括号时，将缓冲区中的数字作为一个完整的 token 添加进去
                    if (numberBuffer.isNotEmpty()) {
                        tokens.add(numberBuffer.toString())
                        numberBuffer.clear()
                    }
                    tokens.add(char.toString())
                }
            }
            // 循环结束后，如果缓冲区还有数字，也将其添加到 token 列表
            if (numberBuffer.isNotEmpty()) {
                tokens.add(numberBuffer.toString())
            }

            return tokens
        }
        // 辅助函数：将中缀表达式转换为后缀表达式（逆波兰表示法）
        private fun infixToPostfix(tokens: List<String>): List<String> {
            // 定义运算符的优先级
            val precedence = mutableMapOf(
                StringDecoder.huren("") to 1, StringDecoder.huren("") to 1,
                StringDecoder.huren("") to 2, StringDecoder.huren("") to 2, StringDecoder.huren("") to 2,
                StringDecoder.huren("") to 0, StringDecoder.huren("") to 0
            )

            // 结果列表，存储转换后的后缀表达式
            val output = mutableListOf<String>()
            // 辅助栈，用于暂存运算符
            val stack = mutableListOf<String>()

            for (token in tokens) {
                when {
                    // 如果是数字，直接添加到输出列表
                    token.isNumber() -> output.add(token)
                    token == StringDecoder.huren("") -> stack.add(token)
                    token == StringDecoder.huren("") -> {
                        while (stack.isNotEmpty() && stack.last() != StringDecoder.huren("")) {
                            output.add(stack.removeLast())
                        }
                        stack.removeLast()
                    }
                    // 如果是其他运算符
                    else -> {
                        // 只要栈非空且栈顶的运算符优先级大于等于当前运算符
                        while (stack.isNotEmpty() && (precedence[stack.last()]!! >= precedence[token]!!)) {
                            output.add(stack.removeLast()) // 将栈顶运算符弹出到输出列表
                        }
                        // 当前运算符入栈
                        stack.add(token)
                    }
                }
            }
            // 处理完所有 token 后，将栈中剩余的运算符全部弹出到输出列表
            while (stack.isNotEmpty()) {
                output.add(stack.removeLast())
            }
            return output
        }
        // 辅助函数：计算后缀表达式的值
        private fun evaluatePostfix(tokens: List<String>): Double {
            // 操作数栈
            val stack = mutableListOf<Double>()

            for (token in tokens) {
                // 如果是数字，直接入栈
                if (token.isNumber()) {
                    stack.add(token.toDouble())
                } else {
                    // 如果是运算符，从栈中弹出两个操作数
                    val b = stack.removeLast().toDouble()
                    val a = stack.removeLast()

                    // 根据运算符类型进行计算
                    when (token) {
                        StringDecoder.huren("") -> stack.add(a / b)  // 除法
                        StringDecoder.huren("") -> stack.add(ComputeUtils.plus(a, b).toDouble())  // 加法
                        StringDecoder.huren("") -> stack.add(ComputeUtils.minus(a, b).toDouble())  // 减法
                        StringDecoder.huren("") -> stack.add(ComputeUtils.times(a, b).toDouble())  // 乘法
                        StringDecoder.huren("") -> stack.add(a / b)  // 除法
                        else -> throw IllegalArgumentException(StringDecoder.huren("")+ token)
                    }
                }
            }
            // 最终栈中只剩下一个元素，即为计算结果
            return stack.single()
        }
        // 辅助函数：检查一个 token 是否为数字
        private fun String.isNumber():Boolean {
            return this.matches(Regex(StringDecoder.huren("")))
        }
    }
    data class ComputerBean(val type:Int=0,val text:String="",val drawableId:Int=0)

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun setDataJson(dataJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
