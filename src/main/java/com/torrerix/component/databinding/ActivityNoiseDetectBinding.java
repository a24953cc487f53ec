package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.view.VoiceDashBoardView;
import com.torrerix.component.view.VoiceLineChartView;

import unnamed.StringDecoder;

public final class ActivityNoiseDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RoundTextView btnDetect;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final RoundConstraintLayout dashboard;

  @NonNull
  public final VoiceDashBoardView dashboardView;

  @NonNull
  public final RoundConstraintLayout detectResult;

  @NonNull
  public final RoundTextView line;

  @NonNull
  public final RoundConstraintLayout lineChart;

  @NonNull
  public final VoiceLineChartView lineChartView;

  @NonNull
  public final RoundConstraintLayout resultView;

  @NonNull
  public final TextView tvBoardTitle;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCurDb;

  @NonNull
  public final TextView tvMaxDb;

  @NonNull
  public final TextView tvMinDb;

  @NonNull
  public final TextView tvMinDbText;

  @NonNull
  public final TextView tvNoiseLevel;

  @NonNull
  public final TextView tvTimeCount;

  @NonNull
  public final TextView tvTitle;

  private ActivityNoiseDetectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RoundTextView btnDetect, @NonNull TextView btnRecord,
      @NonNull RoundConstraintLayout dashboard, @NonNull VoiceDashBoardView dashboardView,
      @NonNull RoundConstraintLayout detectResult, @NonNull RoundTextView line,
      @NonNull RoundConstraintLayout lineChart, @NonNull VoiceLineChartView lineChartView,
      @NonNull RoundConstraintLayout resultView, @NonNull TextView tvBoardTitle,
      @NonNull TextView tvChartTitle, @NonNull TextView tvCurDb, @NonNull TextView tvMaxDb,
      @NonNull TextView tvMinDb, @NonNull TextView tvMinDbText, @NonNull TextView tvNoiseLevel,
      @NonNull TextView tvTimeCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDetect = btnDetect;
    this.btnRecord = btnRecord;
    this.dashboard = dashboard;
    this.dashboardView = dashboardView;
    this.detectResult = detectResult;
    this.line = line;
    this.lineChart = lineChart;
    this.lineChartView = lineChartView;
    this.resultView = resultView;
    this.tvBoardTitle = tvBoardTitle;
    this.tvChartTitle = tvChartTitle;
    this.tvCurDb = tvCurDb;
    this.tvMaxDb = tvMaxDb;
    this.tvMinDb = tvMinDb;
    this.tvMinDbText = tvMinDbText;
    this.tvNoiseLevel = tvNoiseLevel;
    this.tvTimeCount = tvTimeCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noise_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseDetectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_detect;
      RoundTextView btnDetect = rootView.findViewById(id);
      if (btnDetect == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.dashboard;
      RoundConstraintLayout dashboard = rootView.findViewById(id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.dashboard_view;
      VoiceDashBoardView dashboardView = rootView.findViewById(id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.detect_result;
      RoundConstraintLayout detectResult = rootView.findViewById(id);
      if (detectResult == null) {
        break missingId;
      }

      id = R.id.line;
      RoundTextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_chart;
      RoundConstraintLayout lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      VoiceLineChartView lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.result_view;
      RoundConstraintLayout resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.tv_board_title;
      TextView tvBoardTitle = rootView.findViewById(id);
      if (tvBoardTitle == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = rootView.findViewById(id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_cur_db;
      TextView tvCurDb = rootView.findViewById(id);
      if (tvCurDb == null) {
        break missingId;
      }

      id = R.id.tv_max_db;
      TextView tvMaxDb = rootView.findViewById(id);
      if (tvMaxDb == null) {
        break missingId;
      }

      id = R.id.tv_min_db;
      TextView tvMinDb = rootView.findViewById(id);
      if (tvMinDb == null) {
        break missingId;
      }

      id = R.id.tv_min_db_text;
      TextView tvMinDbText = rootView.findViewById(id);
      if (tvMinDbText == null) {
        break missingId;
      }

      id = R.id.tv_noise_level;
      TextView tvNoiseLevel = rootView.findViewById(id);
      if (tvNoiseLevel == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = rootView.findViewById(id);
      if (tvTimeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNoiseDetectBinding((ConstraintLayout) rootView, btnBack, btnDetect,
          btnRecord, dashboard, dashboardView, detectResult, line, lineChart, lineChartView,
          resultView, tvBoardTitle, tvChartTitle, tvCurDb, tvMaxDb, tvMinDb, tvMinDbText,
          tvNoiseLevel, tvTimeCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.huren("").concat(missingId));
  }
}
