/*
 * Defines an item whose m_6225_ classifies the targeted building block and hands the player an
 * ItemStack of a random block from the same color groups; the block in the world is not changed by
 * this code. It takes the cached groups from ColorGroupRegistry and a runtime classification from
 * HsvSamplingClassifier, merges them with the JSON-override flag deciding conflicts, picks a
 * replacement, and delivers it. m_7373_ adds one Component built from a fixed key to the supplied
 * list.
 */
package com.example.template.colorwand;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ColorWandItem extends Item {

   public ColorWandItem(Properties pProperties) {
      super(pProperties);
   }

   @Override
   public InteractionResult m_6225_(UseOnContext context) {
      Level level = context.m_43725_();

      // 客户端直接返回成功，逻辑只在服务端执行
      if (level.m_5776_()) {
         // Returning SUCCESS here means the registry lookups and the random pick below run only on
         // levels where m_5776_ is false.
         return InteractionResult.SUCCESS;
      }

      // 获取目标方块
      BlockPos pos = context.m_8083_();
      BlockState state = level.m_8055_(pos);
      Block block = state.m_60734_();

      // 仅允许建筑方块
      if (!BlockColorUtil.isBuildingBlock(block)) {
         return InteractionResult.PASS;
      }

      // 1) 静态默认值（用于合并）
      EnumSet<ColorGroup> defaultGroups = ColorGroupRegistry.getGroups(block);

      // 2) 运行时分类（HSV 采样器或 MapColor 回退）
      EnumSet<ColorGroup> runtimeGroups = HsvSamplingClassifier.classifyBlock(block);

      // 3) 合并：尊重 JSON 覆盖的静态分组
      boolean forceDefault = ColorGroupRegistry.hasJsonOverride(block);
      // A JSON override makes the cached groups win even over a differing runtime classification;
      // otherwise the merge rules in ColorGroupRegistry decide.
      EnumSet<ColorGroup> groups = ColorGroupRegistry.mergeRuntimeAndDefault(runtimeGroups, defaultGroups, forceDefault);
      if (groups == null || groups.isEmpty()) {
         // 方块无法分类，不做任何事。
         return InteractionResult.PASS;
      }

      // 4) 从任意需要的分组中选择随机方块
      Block newBlock = ColorGroupRegistry.pickRandomBlockInGroups(groups, block);
      if (newBlock == null) {
         // 该分组中没有替代方块。
         return InteractionResult.PASS;
      }

      // 5) 准备物品
      Item item = newBlock.m_5456_();
      // A replacement whose item is Items.f_41852_ ends the use with PASS, so no such stack is
      // handed out.
      if (item == Items.f_41852_) {
         // 方块没有对应物品（Items.AIR）
         return InteractionResult.PASS;
      }

      ItemStack itemStack = new ItemStack(item);

      // 6) 提供物品给玩家，或掉落在方块上方
      Player player = context.m_43723_();
      if (player != null) {
         // If m_36356_ returns false, the same stack object is passed on to m_36176_.
         boolean added = player.m_36356_(itemStack);
         if (!added) {
            player.m_36176_(itemStack, false);
         }
      } else {
         // 一般情况下不会执行，但作为安全措施
         BlockPos above = pos.m_7494_();
         Block.m_49840_(level, above, itemStack);
      }

      return InteractionResult.SUCCESS;
   }

   @Override
   public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
      pTooltipComponents.add(Component.m_237115_("tooltip.colorwand.wand.creative_only"));
   }
}
