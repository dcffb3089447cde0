/*
 * Displays one god from the invite list: its image, the current wish with name and text, and
 * incense with looping smoke, tribute images and a level background when the wish is effective. It
 * also shows buttons that open detail, wish, list, ranking and history pages. The god's DTO is
 * serialized into the arguments by newInstance and read back in onViewCreated, which picks one of
 * three display states. Click handlers read godDto when tapped, so actions that need a code do
 * nothing while it is null.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import app.core.base.image.ImageLoader;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;
import com.toolkit.view.util.WeatherIconMapper;

import java.util.List;

public class PrayGodInviteFragment extends BaseOldFragment {

    // 仙灵DTO
    public DTOInviteGodList.DTOList godDto;
    public ImageView godImage;

    public ImageView censerImage;
    public ImageView incenseImage;
    public TextView wishNameView;
    public TextView wishContentView;

    public LottieAnimationView smokeAnimation;

    public RelativeLayout wishLayout;
    public LinearLayout incenseLayout;
    public TextView noIncenseView;
    public TextView noWishView;

    public TextView showHandView;
    public TextView wishContinueView;
    public LottieAnimationView handAnimation;

    public ImageView rightGodButton;
    public ImageView rightWishButton;
    public ImageView rightRankingButton;
    /**
     * Bound to the wish level only when the wish is effective and its level is above zero.
     */
    public LottieAnimationView godBackgroundAnimation;

    public TextView createTimeView;

    /**
     * Each tribute position has two image views, and both show the same image.
     */
    public ImageView tributeOneA;
    public ImageView tributeOneB;
    public ImageView tributeTwoA;
    public ImageView tributeTwoB;

    /**
     * Accepts null, because applyGodList passes list items unchecked. The DTO is kept in the
     * arguments so it is still there when the fragment is recreated.
     */
    public static PrayGodInviteFragment newInstance(DTOInviteGodList.DTOList dtoList) {
        Bundle args = new Bundle();

        PrayGodInviteFragment fragment = new PrayGodInviteFragment();
        args.putSerializable("arg_god_dto", dtoList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        godImage = rootView.findViewById(R.id.img_god);
        censerImage = rootView.findViewById(R.id.img_censer);
        incenseImage = rootView.findViewById(R.id.img_incense);
        wishNameView = rootView.findViewById(R.id.tv_wish_name);
        wishContentView = rootView.findViewById(R.id.tv_wish_content);

        smokeAnimation = rootView.findViewById(R.id.lottie_smoke);

        wishLayout = rootView.findViewById(R.id.rel_wish);
        incenseLayout = rootView.findViewById(R.id.linear_has_incense);
        noIncenseView = rootView.findViewById(R.id.tv_bottom_no_incense);
        noWishView = rootView.findViewById(R.id.tv_bottom_no_wish);
        showHandView = rootView.findViewById(R.id.tv_bottom_show_hand);
        wishContinueView = rootView.findViewById(R.id.tv_bottom_wish_continue);

        handAnimation = rootView.findViewById(R.id.lottie_hand);

        rightGodButton = rootView.findViewById(R.id.img_right_god);
        rightWishButton = rootView.findViewById(R.id.img_right_wish);
        rightRankingButton = rootView.findViewById(R.id.img_right_ranking);
        godBackgroundAnimation = rootView.findViewById(R.id.lottie_god_bg);

        createTimeView = rootView.findViewById(R.id.tv_create_time);

        tributeOneA = rootView.findViewById(R.id.img_tribute_1_1);
        tributeOneB = rootView.findViewById(R.id.img_tribute_1_2);
        tributeTwoA = rootView.findViewById(R.id.img_tribute_2_1);
        tributeTwoB = rootView.findViewById(R.id.img_tribute_2_2);

        WeatherIconMapper.bindTextStyle(showHandView);
        WeatherIconMapper.bindTextStyle(noIncenseView);
        WeatherIconMapper.bindTextStyle(noWishView);
        WeatherIconMapper.bindTextStyle(wishContinueView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_invite_god;
    }

    @Override
    public void initData() {
        // The detail route gets this god's code. The check is needed because godDto can be null.
        godImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (godDto != null) {
                    ARouter.getInstance()
                            .build("/pray/godDetail")
                            .withString("god_code", godDto.getGodCode())
                            .navigation();
                }
            }
        });

        // Incense, censer, creation time, no-incense, no-wish and continue texts all go to the
        // wish page. Only the show-hand text plays the hand animation instead.
        incenseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        censerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        createTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        noIncenseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        noWishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        showHandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHandAnimation(PrayGodInviteFragment.this);
            }
        });

        wishContinueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        // These two routes carry no god code, so they work even when godDto is null.
        rightGodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/pray/godList")
                        .navigation();
            }
        });

        rightRankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/pray/ranking")
                        .navigation();
            }
        });

        rightWishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once detached, so the tap is then ignored. The
                // new-task flag is added only for a context that is not an Activity, which Android
                // requires to start an activity from such a context.
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, PrayGodHistoryActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Static helper taking the fragment explicitly. It does nothing when godDto is null.
     */
    public static void openWishPage(PrayGodInviteFragment pageWeatherFragment) {
        if (pageWeatherFragment.godDto != null) {
            ARouter.getInstance()
                    .build("/pray/godWish")
                    .withString("god_code", pageWeatherFragment.godDto.getGodCode())
                    .navigation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // There are three states. Without wish info, only the no-wish text shows. With wish
            // info that is not effective, the wish and no-incense text show. With an effective
            // wish, the incense, smoke, tributes and level background show.
            godDto = (DTOInviteGodList.DTOList) getArguments().getSerializable("arg_god_dto");
            if (godDto != null) {
                ImageLoader.load(godImage, godDto.getGodImg());

                DTOInviteGodList.DTOWishInfo dtoWishInfo = godDto.getWishInfo();
                if (dtoWishInfo != null) {
                    // 有许愿信息的仙灵
                    wishLayout.setVisibility(View.VISIBLE);
                    wishNameView.setText(dtoWishInfo.getWishPeople());
                    wishContentView.setText(dtoWishInfo.getWishDesc());
                    // isEffective alone decides between the incense state and the no-incense
                    // state.
                    boolean hasIncense = dtoWishInfo.isEffective();
                    createTimeView.setText(dtoWishInfo.getEffectiveDesc());

                    if (hasIncense) {
                        incenseLayout.setVisibility(View.VISIBLE);
                        noIncenseView.setVisibility(View.GONE);
                        noWishView.setVisibility(View.GONE);
                        incenseImage.setVisibility(View.VISIBLE);

                        // Loading the asset sits in a try, so a Lottie error only loses the smoke
                        // and leaves the rest of the page set up. The failure listener covers
                        // errors reported later.
                        try {
                            smokeAnimation.setVisibility(View.VISIBLE);
                            smokeAnimation.setImageAssetsFolder("god/smoke/images");
                            smokeAnimation.setAnimation("god/smoke/data.json");
                            smokeAnimation.setFailureListener(new CollapseFailureListener(this));
                            smokeAnimation.setRepeatCount(LottieDrawable.INFINITE);
                            smokeAnimation.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.load(incenseImage, dtoWishInfo.getJossSticksImg());

                        List<DTOInviteGodList.DTOTribute> dtoTributeList = dtoWishInfo.getTributeList();
                        // All four slots are hidden first, then shown by position. Positions other
                        // than 1 or 2 are ignored, and a later tribute at the same position
                        // replaces the image. If the list is null, the slots keep their layout
                        // defaults.
                        if (dtoTributeList != null) {
                            tributeOneA.setVisibility(View.GONE);
                            tributeOneB.setVisibility(View.GONE);
                            tributeTwoA.setVisibility(View.GONE);
                            tributeTwoB.setVisibility(View.GONE);
                            for (DTOInviteGodList.DTOTribute dtoTribute : dtoTributeList) {
                                if (dtoTribute != null) {
                                    if (dtoTribute.getPosition() == 1) {
                                        tributeOneA.setVisibility(View.VISIBLE);
                                        tributeOneB.setVisibility(View.VISIBLE);
                                        ImageLoader.load(tributeOneA, dtoTribute.getTributeImg());
                                        ImageLoader.load(tributeOneB, dtoTribute.getTributeImg());
                                    } else if (dtoTribute.getPosition() == 2) {
                                        tributeTwoA.setVisibility(View.VISIBLE);
                                        tributeTwoB.setVisibility(View.VISIBLE);
                                        ImageLoader.load(tributeTwoA, dtoTribute.getTributeImg());
                                        ImageLoader.load(tributeTwoB, dtoTribute.getTributeImg());
                                    }
                                }
                            }
                        }

                        // A level of zero or below leaves the background animation as the layout
                        // defines it.
                        int wishLevel = dtoWishInfo.getLevel();
                        if (wishLevel > 0) {
                            WeatherIconMapper.bindLevel(godBackgroundAnimation, wishLevel);
                        }
                    } else {
                        // The wish layout stays visible here, with its name and text already set
                        // above.
                        incenseLayout.setVisibility(View.GONE);
                        noIncenseView.setVisibility(View.VISIBLE);
                        noWishView.setVisibility(View.GONE);
                        incenseImage.setVisibility(View.GONE);
                        smokeAnimation.setVisibility(View.GONE);
                    }
                } else {
                    // 无许愿信息的仙灵
                    incenseLayout.setVisibility(View.GONE);
                    noIncenseView.setVisibility(View.GONE);
                    noWishView.setVisibility(View.VISIBLE);
                    wishLayout.setVisibility(View.GONE);
                    // The background animation is hidden only in this state. The smoke view is not
                    // touched here.
                    godBackgroundAnimation.setVisibility(View.GONE);
                    createTimeView.setText("");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static void playHandAnimation(PrayGodInviteFragment pageWeatherFragment) {
        try {
            // 上香的手的动画
            pageWeatherFragment.handAnimation.setVisibility(View.VISIBLE);
            pageWeatherFragment.handAnimation.setImageAssetsFolder("god/pray_hand/images");
            pageWeatherFragment.handAnimation.setAnimation("god/pray_hand/data.json");
            pageWeatherFragment.handAnimation.addAnimatorListener(new HandAnimationListener(pageWeatherFragment));
            pageWeatherFragment.handAnimation.setFailureListener(new HandFailureListener(pageWeatherFragment));
            // A repeat count of 0 plays the hand animation once per tap.
            pageWeatherFragment.handAnimation.setRepeatCount(0);
            pageWeatherFragment.handAnimation.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
